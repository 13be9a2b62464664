/*
 * Message type registered as its own default instance at class load; dynamicMethod hands out that
 * instance, fresh instances, a SimpleMessageBuilder and message info by number.
 */
package unnamed;

public final class ProtoSimpleMessage extends GeneratedMessage2 implements MessageOrBuilder {

    private static final ProtoSimpleMessage DEFAULT_INSTANCE;
    static {
        ProtoSimpleMessage defaultInstance = new ProtoSimpleMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ProtoSimpleMessage.class, defaultInstance);
    }

    private IntListField unknownFields = IntArrayListImpl.EMPTY;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        // The 1-based code is shifted down by one: i of 1 answers the constant byte 1, 3 builds
        // message info, 4 a new message, 5 a builder, 6 the default instance; 2 and unknown codes
        // return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{""};
                ProtoSimpleMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance,
                    "",
                    objects);
            case 3:
                return new ProtoSimpleMessage();
            case 4:
                return new SimpleMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
