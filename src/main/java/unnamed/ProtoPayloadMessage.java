/*
 * Message type whose default instance is created and registered with GeneratedMessage2 when the
 * class loads; dynamicMethod answers numbered requests for that instance, a new instance, a
 * DefaultInstance wrapper, message info, and a memoized initialization flag.
 */
package unnamed;

public final class ProtoPayloadMessage extends GeneratedMessage2 implements MessageOrBuilder {

    private static final ProtoPayloadMessage DEFAULT_INSTANCE;
    static {
        ProtoPayloadMessage defaultInstance = new ProtoPayloadMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ProtoPayloadMessage.class, defaultInstance);
    }

    private Object payload;

    private int flags = 0;

    /**
     * Starts at 2 and is overwritten with 0 or 1 by dynamicMethod; for example, i of 2 with a null
     * arg stores 0.
     */
    private byte memoizedIsInitialized = 2;

    private RandomAccessList unknownFields = ProtoArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 1:
            default:
                // Every code without its own case also lands here, so any unknown i writes the
                // flag and returns null.
                this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                Object[] objects = new Object[]{"",
                    "",
                    "",
                    NestedMessage.class};
                ProtoPayloadMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance,
                    "",
                    objects);
            case 3:
                return new ProtoPayloadMessage();
            case 4:
                return new DefaultInstance(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
