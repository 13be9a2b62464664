/*
 * Message type that creates and registers a shared default instance when the class loads, and
 * answers requests through one dispatch method.
 */
package unnamed;

public final class GeneratedMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final GeneratedMessage DEFAULT_INSTANCE;
    private int bitField0;
    private UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized = 2;
    private EmptyFieldSet emptyList = EmptyFieldSet.DEFAULT_INSTANCE;
    /**
     * Initializers run top to bottom, so emptyList, firstList and secondList all refer to
     * EmptyFieldSet.DEFAULT_INSTANCE.
     */
    private EmptyFieldSet firstList = this.emptyList;
    private EmptyFieldSet secondList = this.firstList;
    private String name = "";

    static {
        GeneratedMessage generatedMessage = new GeneratedMessage();
        DEFAULT_INSTANCE = generatedMessage;
        GeneratedMessage2.registerDefaultInstance(GeneratedMessage.class, generatedMessage);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage) {
        // Codes are shifted down by one. i = 1 returns the memoized byte (initially 2), 3 a
        // RawMessageInfo over the default, 4 a new instance, 5 a MessageWrapper2, and 6 the
        // default. Any other code, such as 2, stores 1 for a non-null argument or 0 for null and
        // returns null.
        int method = i - 1;
        if (method != 0) {
            if (method == 2) {
                Object[] objects = {"", "", "", "", "", ""};
                GeneratedMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            }
            if (method != 3) {
                if (method != 4) {
                    if (method != 5) {
                        this.memoizedIsInitialized = (byte) (generatedMessage != null ? 1 : 0);
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new MessageWrapper2(DEFAULT_INSTANCE);
            }
            return new GeneratedMessage();
        }
        return Byte.valueOf(this.memoizedIsInitialized);
    }
}
