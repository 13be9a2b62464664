/*
 * A message class with two ints, two strings and two repeated fields that start as the shared
 * values wd7.d and bf7.d. Its default instance is handed to ee7.i when the class loads. The m
 * method maps request 1 to the byte 1, 3 to a cf7 built from the default instance, 4 to a new
 * message, 5 to a vz6 wrapping the default, 6 to the default itself, and request 2 or any other
 * number to null.
 */
package unnamed;

public final class ProtoMessageWithList extends ee7 implements ve7 {
   private static final ProtoMessageWithList DEFAULT_INSTANCE = new ProtoMessageWithList();
   private int firstInt_;
   private int secondInt_;
   private String name_ = "";
   private he7 items_ = wd7.d;
   private String title_ = "";
   private ke7 entries_ = bf7.d;

   static {
      ee7.i(ProtoMessageWithList.class, DEFAULT_INSTANCE);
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
               DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""}
            );
         case 3:
            return new ProtoMessageWithList();
         case 4:
            return new vz6(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
