/*
 * Builds, once at class load, a table from layout enum ordinals to switch case numbers 1 to 3 for
 * three layouts; every other ordinal maps to 0.
 */
package unnamed;

public abstract class LayoutOrdinalMap {
   // Maps each template ordinal to its switch case index.
   public static final int[] $SwitchMap$com$urbanairship$iam$content$d$b;

   static {
      int[] ordinals = new int[com.urbanairship.iam.content.d.b.values().length];
      // Each slot is guarded so a constant missing at runtime leaves its slot 0 instead of failing
      // class initialization.
      try {
         ordinals[com.urbanairship.iam.content.d.b.HEADER_BODY_MEDIA.ordinal()] = 1;
      } catch (NoSuchFieldError error) {
      }
      try {
         ordinals[com.urbanairship.iam.content.d.b.HEADER_MEDIA_BODY.ordinal()] = 2;
      } catch (NoSuchFieldError error) {
      }
      try {
         ordinals[com.urbanairship.iam.content.d.b.MEDIA_HEADER_BODY.ordinal()] = 3;
      } catch (NoSuchFieldError error) {
      }
      $SwitchMap$com$urbanairship$iam$content$d$b = ordinals;
   }
}
