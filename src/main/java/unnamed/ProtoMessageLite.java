/*
 * Protobuf-lite style message with no fields of its own. A single default instance is created and
 * registered when the class loads, and dispatch answers runtime requests by method number.
 */
package unnamed;

public final class ProtoMessageLite extends GeneratedMessage2 implements MessageOrBuilder {
   private static final ProtoMessageLite defaultInstance;
   private RandomAccessList unknownFields;

   static {
      ProtoMessageLite instance = new ProtoMessageLite();
      defaultInstance = instance;
      GeneratedMessage2.registerDefaultInstance(ProtoMessageLite.class, instance);
   }

   public ProtoMessageLite() {
      this.unknownFields = EmptyRandomAccessLists.EMPTY_LIST;
   }

   @Override
   public final Object dispatch(int method, GeneratedMessage2 argument) {
      Object result = null;
      // Method numbers are 1-based: 1 returns the byte 1, 3 the message info, 4 a new instance, 5
      // a MessageWrapper2 over the default instance, 6 the default instance; others return null.
      int index = method - 1;
      switch (index) {
         case 0:
            result = Byte.valueOf((byte)1);
            break;
         case 1:
         case 6:
         default:
            break;
         case 2:
            String info = "";
            Object[] objects = new Object[]{info, ProtoStringMessage.class};
            result = new RawMessageInfo(defaultInstance, info, objects);
            break;
         case 3:
            result = new ProtoMessageLite();
            break;
         case 4:
            result = new MessageWrapper2(defaultInstance);
            break;
         case 5:
            result = defaultInstance;
            break;
      }

      return result;
   }
}
