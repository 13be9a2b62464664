/*
 * Message class with a float, an embedded message and a bit field. Its single static default
 * instance is registered with the base class when the class loads, and dynamicMethod answers the
 * base class's numbered requests.
 */
package unnamed;

public final class GeneratedMessage3 extends GeneratedMessage2 implements MessageOrBuilder {

    private int bitField;
    private float ratio;
    private EmbeddedMessage value;
    private byte memoizedIsInitialized;
    private static final GeneratedMessage3 DEFAULT_INSTANCE;

    public GeneratedMessage3() {
        // 2 means "not yet computed". The default branch of dynamicMethod later overwrites it with
        // 0 or 1.
        this.memoizedIsInitialized = (byte) 2;
    }

    static {
        GeneratedMessage3 defaultInstance = new GeneratedMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(GeneratedMessage3.class, defaultInstance);
    }



    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        // The switch runs on i - 1, so i = 1 returns the memoized byte, i = 3 returns message
        // info, i = 4 a new instance, i = 5 a serializer, and i = 6 the default instance. Any
        // other i, such as 2 or 7, falls to the default branch.
        switch (i - 1) {
            case 0:
                Byte flag = memoizedIsInitialized;
                return flag.byteValue();
            case 2:
                Object[] objArr = {"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new GeneratedMessage3();
            case 4:
                return new ProtoSerializer(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // A null arg records 0 and a non-null arg records 1. The next i = 1 request
                // returns that value.
                memoizedIsInitialized = (arg == null) ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
