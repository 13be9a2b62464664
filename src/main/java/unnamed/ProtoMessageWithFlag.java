/*
 * Message type with a shared, registered default instance whose dispatchMethod also stores and
 * reports a one-byte initialization flag held per instance.
 */
package unnamed;

public final class ProtoMessageWithFlag extends GeneratedMessage2 implements MessageOrBuilder {
  private static final ProtoMessageWithFlag DEFAULT_INSTANCE = new ProtoMessageWithFlag();
  private byte memoizedIsInitialized;
  private RandomAccessList unknownFields;

  public ProtoMessageWithFlag() {
    // The flag starts at 2 until a set request stores 0 or 1.
    this.memoizedIsInitialized = (byte) 2;
    this.unknownFields = ProtoListImpl.EMPTY_LIST;
  }

  static {
    GeneratedMessage2.registerDefaultInstance(ProtoMessageWithFlag.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dispatchMethod(int op, GeneratedMessage2 message) {
    switch (op - 1) {
      case 0:
        return Byte.valueOf(this.memoizedIsInitialized);
      case 2:
        Object[] objects = new Object[]{"", ItemMessage2.class};
        ProtoMessageWithFlag defaultInstance = DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", objects);
      case 3:
        return new ProtoMessageWithFlag();
      case 4:
        ProtoSerializer serializer = new ProtoSerializer(DEFAULT_INSTANCE);
        return serializer;
      case 5:
        return DEFAULT_INSTANCE;
      case 1:
      default:
        // op 2 and every op not handled above, such as 0 or 7, store 0 when message is null and 1
        // otherwise, then return null.
        this.memoizedIsInitialized = message == null ? (byte) 0 : 1;
        return null;
    }
  }
}
