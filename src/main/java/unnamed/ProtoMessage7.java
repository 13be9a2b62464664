/*
 * Protocol-buffer lite message with an integer mode and three string fields, all strings starting
 * empty. The static block creates and registers the default instance, and dynamicMethod answers
 * numbered runtime requests against it.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ProtoMessage7 DEFAULT_INSTANCE;
    private int bitField0_;
    private int mode_;
    private String name_ = "";
    private String path_ = "";
    private String value_ = "";

    static {
        ProtoMessage7 instance = new ProtoMessage7();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage7.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 message) {
        // The request number is shifted down by one. Request 1 gives the initialized byte 1, 2
        // gives null, 3 gives message info, 4 gives a new message, 5 gives a builder, and 6 gives
        // the default instance. Any other number gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfoTable(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new ProtoMessage7();
            case 4:
                return new ProtoBuilder7(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
