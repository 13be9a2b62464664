/*
 * A message class with two string fields and an int count, whose default instance is handed to
 * xf8.j when the class loads. The q method switches on the request number minus one: 1 gives the
 * byte 1, 3 an xk8 built from the default instance, 4 a new message, 5 an ow7 wrapping the
 * default, 6 the default itself, and all other numbers null.
 */
package unnamed;

public final class ProtoMessageStringPair extends xf8 {
   private static final ProtoMessageStringPair DEFAULT_INSTANCE = new ProtoMessageStringPair();
   private String firstField_ = "";
   private String secondField_ = "";
   private int count_;

   static {
      xf8.j(ProtoMessageStringPair.class, DEFAULT_INSTANCE);
   }

   @Override
   public final Object q(int method) {
      byte initialized = 1;
      switch (method - 1) {
         case 0:
            return initialized;
         case 1:
         default:
            return null;
         case 2:
            return new xk8(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
         case 3:
            return new ProtoMessageStringPair();
         case 4:
            return new ow7(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
      }
   }
}
