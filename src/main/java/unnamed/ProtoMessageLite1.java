/*
 * Message type with no declared fields beyond an empty unknownFields list; dispatchMethod answers
 * numbered requests with a constant, schema info, a new instance, a builder or the shared default.
 */
package unnamed;

public final class ProtoMessageLite1 extends GeneratedMessage2 implements MessageOrBuilder {
  private static final ProtoMessageLite1 DEFAULT_INSTANCE = new ProtoMessageLite1();
  private RandomAccessList unknownFields;

  public ProtoMessageLite1() {
    this.unknownFields = ProtoListImpl.EMPTY_LIST;
  }

  static {
    // Static initializers run in textual order, so DEFAULT_INSTANCE is already built when it is
    // registered here.
    GeneratedMessage2.registerDefaultInstance(ProtoMessageLite1.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dispatchMethod(int op, GeneratedMessage2 message) {
    // op is shifted by one: op 1 always reports 1, while op 2 and any op outside 1 to 6 return
    // null.
    switch (op - 1) {
      case 0:
        return (byte) 1;
      case 1:
        return null;
      case 2:
        Object[] objects = new Object[]{"", ItemMessage1.class};
        ProtoMessageLite1 defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", objects);
      case 3:
        return new ProtoMessageLite1();
      case 4:
        MessageLiteBuilder builder = new MessageLiteBuilder(DEFAULT_INSTANCE);
        return builder;
      case 5:
        return DEFAULT_INSTANCE;
      default:
        return null;
    }
  }
}
