/*
 * Message type with a presence bit field, a list of entries, a label and a version number. A
 * default instance is created and registered once when the class initialises.
 */
package unnamed;

public final class VersionedMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final VersionedMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private MessageList entries_;
    private String label_;
    private int version_;

    static {
        VersionedMessage defaultInstance = new VersionedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(VersionedMessage.class, defaultInstance);
    }

    /**
     * Fields start at the empty label and the shared empty entry list, while version and
     * bitField0_ start at zero.
     */
    public VersionedMessage() {
        this.label_ = "";
        this.entries_ = ListDefaults.EMPTY;
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessageLite) {
        // Codes are shifted down by one. Code 1 returns the byte 1, and 3 returns message info
        // whose object list also carries Defaults2.INFO_OBJECT. Code 4 returns a new instance, 5 a
        // MessageWrapper2 over the default, and 6 the default; any other code, including 2,
        // returns null.
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objArr = {"", "", "", "", Defaults2.INFO_OBJECT};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: {
                return new VersionedMessage();
            }
            case 4: {
                return new MessageWrapper2(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
