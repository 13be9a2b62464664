/*
 * Message class with two float fields and a presence bit field. At class load it registers one
 * shared default instance with GeneratedMessage2, and dynamicMethod answers the base class's
 * integer requests with that instance, new instances, builders or message info.
 */
package unnamed;

public final class Dimensions2 extends GeneratedMessage2 implements MessageAccessor {
    private static final Dimensions2 DEFAULT_INSTANCE;
    private int bitField;
    private float width_;
    private float height_;

    static {
        Dimensions2 defaultInstance = new Dimensions2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(Dimensions2.class, defaultInstance);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int code, GeneratedMessage2 value) {
        // Traced through code-1: code 1 gives the byte 1, 3 the message info, 4 a new empty
        // message, 5 a builder over the default and 6 the shared default; code 2 and any other
        // code give null.
        switch (code-1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new Dimensions2();
            case 4:
                return new DimensionsBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
