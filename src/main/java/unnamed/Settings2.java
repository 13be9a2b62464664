/*
 * Message class holding settings, policy, header and body sub-messages with a presence bit field.
 * Class loading registers one shared default instance with GeneratedMessage2. dynamicMethod
 * answers the base class's integer requests with that default, a new instance, a MessageWrapper or
 * message info.
 */
package unnamed;

public final class Settings2 extends GeneratedMessage2 implements MessageAccessor {
    private static final Settings2 DEFAULT_INSTANCE;
    private int bitField;
    private SettingsData settings_;
    private PolicyData policy_;
    private ContentBlock header_;
    private ContentBlock body_;

    static {
        Settings2 defaultInstance = new Settings2();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(Settings2.class, defaultInstance);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 message) {
        // Traced through methodToInvoke-1: request 1 gives the byte 1, 3 the message info, 4 a new
        // empty message, 5 a MessageWrapper over the default and 6 the shared default; request 2
        // and any other request give null.
        switch (methodToInvoke-1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 1:
            default:
                return null;
            case 2:
                return new MessageInfoData(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new Settings2();
            case 4:
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
