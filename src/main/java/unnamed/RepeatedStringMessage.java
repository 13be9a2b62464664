/*
 * A generated-message class with six repeated-string list fields and a single registered default
 * instance. dispatch answers the framework's numbered operations with the initialized marker,
 * field info, a new instance, a builder, or the default.
 */
package unnamed;

public final class RepeatedStringMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final RepeatedStringMessage DEFAULT_INSTANCE;
    private ProtobufList headers_ = LazyStrings.EMPTY;
    /**
     * Each field is initialized from the one before, so all six start as the same
     * LazyStrings.EMPTY object.
     */
    private ProtobufList bodies_ = headers_;
    private ProtobufList urls_ = bodies_;
    private ProtobufList keys_ = urls_;
    private ProtobufList tags_ = keys_;
    private ProtobufList labels_ = tags_;

    static {
        RepeatedStringMessage repeatedStringMessage = new RepeatedStringMessage();
        DEFAULT_INSTANCE = repeatedStringMessage;
        GeneratedMessage2.registerDefaultInstance(RepeatedStringMessage.class, repeatedStringMessage);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessage2 generatedMessage2) {
        // After the shift by one, 1 gives byte 1, 3 gives field info, 4 a new instance, 5 a
        // builder, 6 the default, and 2 or any unknown number gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new RepeatedStringMessage();
            case 4:
                // The builder starts from the shared default instance.
                return new RepeatedStringMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
