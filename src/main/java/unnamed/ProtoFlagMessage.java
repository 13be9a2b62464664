/*
 * Message type whose dynamicMethod answers numbered requests with its default instance, a new
 * instance, a wrapper, message info or the memoized initialization byte.
 */
package unnamed;

public final class ProtoFlagMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ProtoFlagMessage DEFAULT_INSTANCE = new ProtoFlagMessage();
    private int bitField0;
    private HeaderInfo header;
    private BodyInfo body;
    private FooterInfo footer;
    private boolean enabled;
    /**
     * Starts at 2 and is returned for request 1. Any unmatched request stores 1 when an argument
     * is passed and 0 when it is null.
     */
    private byte memoizedIsInitialized = (byte) 2;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoFlagMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // Requests are 1-based: 1 reads the memo, 3 builds message info, 4 a new instance, 5 a
        // MessageWrapper and 6 the default instance.
        int i1 = i - 1;
        if (i1 == 0) {
            return this.memoizedIsInitialized;
        }
        if (i1 == 2) {
            Object[] os = new Object[]{"", "", "", "", ""};
            ProtoFlagMessage defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", os);
        } else if (i1 == 3) {
            return new ProtoFlagMessage();
        } else {
            if (i1 == 4) {
                return new MessageWrapper(DEFAULT_INSTANCE);
            }
            if (i1 != 5) {
                this.memoizedIsInitialized = generatedMessage2 == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
