/*
 * Message type with no fields whose dispatch answers numbered requests. It returns the memoized
 * initialization byte, message info, a new instance, a builder or the shared default instance. The
 * static block registers that default with GeneratedMessage2 when the class loads.
 */
package unnamed;

public final class EmptyProtoMessage extends MessageBase{
  private static final EmptyProtoMessage DEFAULT_INSTANCE = new EmptyProtoMessage();

  private int bitField;
  private boolean dummy_ = false;
  /**
   * Starts at 2. Any request code not handled by a case in dispatch overwrites it with 0 when arg
   * is null or 1 otherwise, and returns null.
   */
  private byte memoizedIsInitialized = 2;

  static{
    GeneratedMessage2.registerDefaultInstance(EmptyProtoMessage.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dispatch(int method, GeneratedMessage2 arg){
    switch(method){
      case 1:
        return memoizedIsInitialized;
      case 3:{
          Object[] objects = {"", ""};
          EmptyProtoMessage defaultInstance = DEFAULT_INSTANCE;
          return new RawMessageInfo(
              defaultInstance, "", objects);
        }
      case 4:
        return new EmptyProtoMessage();
      case 5:
        return new ProtoMessageBuilder(DEFAULT_INSTANCE);
      case 6:
        return DEFAULT_INSTANCE;
      default:
        memoizedIsInitialized =
            (arg == null)
                ? (byte) 0
                : (byte) 1;
        return null;
    }
  }
}
