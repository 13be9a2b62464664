/*
 * Message type whose newMessage answers numbered requests from its GeneratedMessage2 base with a
 * byte flag, layout info, a fresh instance, a builder or the shared default instance. The static
 * block creates that default instance once and registers it under this class. New instances start
 * with an empty name and version 1, and the other fields keep Java defaults.
 */
package unnamed;

public final class ProtoDispatchMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ProtoDispatchMessage DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private boolean hasFlag;
    private String name;
    private int version;

    public ProtoDispatchMessage() {
        this.name = "";
        this.version = 1;
    }

    @Override
    public final Object newMessage(int caseIndex, GeneratedMessage2 registry) {
        // Indexes without a case, such as 0, 2 or 7, return null.
        switch (caseIndex) {
            case 1:
                return (byte) 1;
            case 3:
                Object[] defaults = {"", "", "", Defaults2.verifier, "", ""};
                ProtoDispatchMessage defaultInstance = ProtoDispatchMessage.DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance,
                        "",
                        defaults);
            case 4:
                return new ProtoDispatchMessage();
            case 5:
                // Builders start from the shared default instance, not from a new message.
                return new MessageBuilder(ProtoDispatchMessage.DEFAULT_INSTANCE);
            case 6:
                return ProtoDispatchMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Set here, before any newMessage call can read DEFAULT_INSTANCE for cases 3, 5 and 6.
        ProtoDispatchMessage defaultInstance = new ProtoDispatchMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ProtoDispatchMessage.class, defaultInstance);
    }
}
