/*
 * Declares a message type with an int flags field, a text field and a list field. One default
 * instance is registered when the class loads and is shared by dynamicMethod.
 */
package unnamed;

public final class ProtoMessage6 extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ProtoMessage6 DEFAULT_INSTANCE;
    private int flags_;
    private String text_ = "";
    private RandomAccessList items_ = ProtoArrayList.EMPTY;

    static {
        ProtoMessage6 defaultInstance = new ProtoMessage6();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage6.class, defaultInstance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // The method code is shifted down by one: after the shift, 0 yields byte 1, 2 the schema
        // info, 3 a new instance, 4 a builder over the default and 5 the default itself, while any
        // other code returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", GeneratedMessage4.class, ""});
            case 3:
                return new ProtoMessage6();
            case 4:
                return new ProtoBufBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
