/*
 * Holds message settings for an xf8 subclass: a ratio, two strings, an enabled flag, a payload, a
 * bitmask and a mode code. The accessors read the fields directly, and getMode turns the stored
 * code into a constant. A static block builds and registers the default instance that q returns,
 * and q also serves as a factory for new instances, builders and the schema object.
 */
package unnamed;

public final class ProtoSettings2 extends xf8 {
   private static final ProtoSettings2 DEFAULT_INSTANCE;
   private double ratio;
   /**
    * Both string fields start as empty strings, not null.
    */
   private String label = "";
   private String description = "";
   private boolean enabled;
   private tg8 payload = vk8.d;
   /**
    * Only bits 4, 8 and 16 are tested by the has methods, and no other bit is read in this class.
    */
   private int bitFlags;
   private int modeCode;

   // Dispatches the protobuf-lite runtime operations by their one-based ordinal
   @Override
   public final Object q(int dispatch) {
      // Ordinal 1 gives byte 1. Ordinal 2, and any value above 6, falls to null. Ordinal 3 builds
      // xk8 from the default instance and a field table, 4 gives a new instance, 5 gives an ow7
      // builder and 6 gives the shared default.
      switch (dispatch - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new xk8(DEFAULT_INSTANCE, "", new Object[]{"", "", uw7.f, "", ProtoSettings2.class, "", "", "", ""});
         case 3:
            return new ProtoSettings2();
         case 4:
            return new ow7(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            return null;
      }
   }

   public final double getRatio() {
      return this.ratio;
   }

   public final String getLabel() {
      return this.label;
   }

   public final String getDescription() {
      return this.description;
   }

   public final tg8 getPayload() {
      return this.payload;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final boolean hasFlag8() {
      return (this.bitFlags & 8) != 0;
   }

   public final boolean hasFlag16() {
      return (this.bitFlags & 16) != 0;
   }

   public final boolean hasFlag4() {
      return (this.bitFlags & 4) != 0;
   }

   public final int getMode() {
      int modeCode = this.modeCode;
      int mode;
      // Stored codes 0 to 4 map to 1 to 5, so code 3 gives 4, and any other code gives 0.
      switch (modeCode) {
         case 0:
            mode = 1;
            break;
         case 1:
            mode = 2;
            break;
         case 2:
            mode = 3;
            break;
         case 3:
            mode = 4;
            break;
         case 4:
            mode = 5;
            break;
         default:
            mode = 0;
      }

      // Unrecognized stored values fall back to the first constant
      if (mode == 0) {
         mode = 1;
      }

      return mode;
   }

   static {
      // The default is registered with xf8.j under this class when the class loads.
      ProtoSettings2 unique = new ProtoSettings2();
      DEFAULT_INSTANCE = unique;
      xf8.j(ProtoSettings2.class, unique);
   }
}
