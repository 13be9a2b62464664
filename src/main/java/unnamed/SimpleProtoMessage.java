package unnamed;

public final class SimpleProtoMessage extends GeneratedMessage2 implements ProtoMessageMarker {
    private static final SimpleProtoMessage DEFAULT_INSTANCE;

    static {
        SimpleProtoMessage simpleProtoMessage = new SimpleProtoMessage();
        DEFAULT_INSTANCE = simpleProtoMessage;
        GeneratedMessage2.registerDefaultInstance(SimpleProtoMessage.class, simpleProtoMessage);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessage2 generatedMessage2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                return new RawInfo(DEFAULT_INSTANCE, "\u0000\u0000", null);
            }
            if (i2 == 3) {
                return new SimpleProtoMessage();
            }
            if (i2 == 4) {
                return new SimpleProtoMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }
}
