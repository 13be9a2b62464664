/*
 * Immutable record of an OS release, code name and rooted flag, exposed through the FlagSettings
 * accessors: getFlagValue gives the release, getFlagName the code name and isDebugFlag the rooted
 * flag. The constructor rejects null strings, so equals and hashCode call methods on them
 * directly.
 */
package unnamed;

public final class OsData extends SdkConfig.FlagSettings {
   public final String osRelease;
   public final String osCodeName;
   public final boolean isRooted;

   public OsData(String osRelease, String osCodeName, boolean isRooted) {
      // The release is checked before the code name, so when both are null the message names
      // osRelease.
      if (osRelease == null) {
         throw new NullPointerException("Null osRelease");
      } else {
         this.osRelease = osRelease;
         if (osCodeName == null) {
            throw new NullPointerException("Null osCodeName");
         } else {
            this.osCodeName = osCodeName;
            this.isRooted = isRooted;
         }
      }
   }

   @Override
   public final boolean isDebugFlag() {
      return isRooted;
   }

   @Override
   public final String getFlagName() {
      return osCodeName;
   }

   @Override
   public final String getFlagValue() {
      return osRelease;
   }

   @Override
   public final boolean equals(Object o) {
      if (o == this) {
         return true;
      } else if (o instanceof SdkConfig.FlagSettings) {
         SdkConfig.FlagSettings os = (SdkConfig.FlagSettings)o;
         String release = os.getFlagValue();
         // Compares through the accessors, so any FlagSettings returning the same three values
         // counts as equal.
         return this.osRelease.equals(release) && this.osCodeName.equals(os.getFlagName()) && this.isRooted == os.isDebugFlag();
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      int h = 1000003;
      h = (h ^ this.osRelease.hashCode()) * 1000003;
      h ^= this.osCodeName.hashCode();
      // 1231 and 1237 match Boolean.hashCode for true and false.
      h = h * 1000003 ^ (this.isRooted ? 1231 : 1237);
      return h;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("OsData{osRelease=").append(this.osRelease).append(", osCodeName=").append(this.osCodeName).append(", isRooted=");
      return PathUtils.appendAndFinish(builder, this.isRooted, "}");
   }
}
