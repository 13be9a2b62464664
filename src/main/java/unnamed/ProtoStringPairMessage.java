/*
 * Message type holding two strings and an int flags field, with its default instance registered at
 * class load; dynamicMethod serves that instance, new instances, a wrapper and message info by
 * number.
 */
package unnamed;

public final class ProtoStringPairMessage extends GeneratedMessage2 implements MessageOrBuilder {

    private static final ProtoStringPairMessage DEFAULT_INSTANCE;
    static {
        ProtoStringPairMessage defaultInstance = new ProtoStringPairMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ProtoStringPairMessage.class, defaultInstance);
    }

    /**
     * Both strings start empty rather than null.
     */
    private String firstString = "";

    private String secondString = "";

    private int flags;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        // Codes are 1-based: 1 returns the constant byte 1, 3 message info over a three-element
        // array, 4 a new message, 5 a wrapper, 6 the default; others return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = new Object[]{"",
                    "",
                    ""};
                ProtoStringPairMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance,
                    "",
                    objects);
            case 3:
                return new ProtoStringPairMessage();
            case 4:
                return new DefaultInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
