/*
 * A message class with two ints, two floats and a string label, all private and starting at their
 * defaults. A static default instance is handed to ee7.i when the class loads. The m method
 * answers numbered requests: 1 returns the byte 1, 3 a cf7 built from the default instance, 4 a
 * new empty message, 5 a jy6 wrapping the default instance, and 6 the default instance itself.
 * Request 2 and any other number return null.
 */
package unnamed;

public final class ProtoMessageFloatPair extends ee7 implements ve7 {
   private static final ProtoMessageFloatPair DEFAULT_INSTANCE = new ProtoMessageFloatPair();
   private int firstInt_;
   private int secondInt_;
   private float firstFloat_;
   private float secondFloat_;
   private String label_ = "";

   static {
      ee7.i(ProtoMessageFloatPair.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object m(int method, ee7 instance) {
      byte initialized = 1;
      switch (method - 1) {
         case 0:
            return initialized;
         case 1:
         default:
            return null;
         case 2:
            return new cf7(
               DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", fy6.m}
            );
         case 3:
            return new ProtoMessageFloatPair();
         case 4:
            return new jy6(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
