/*
 * A generated message with a bit field and two nested parts, one holding status details and one
 * holding status config. It answers the base class through dispatch, and the static block
 * registers the one default instance when the class loads.
 */
package unnamed;

public final class StatusMessage extends GeneratedMessage2 implements MessageContract {
    private static final StatusMessage DEFAULT_INSTANCE;
    private int bitField0_;
    private StatusConfig error_;
    private StatusDetails success_;

    // Answers the base class's requests: initialization flag, message info, new instance, builder, default instance.
    @Override
    public final Object dispatch(int i, GeneratedMessage2 generatedMessage2) {
        // The code is shifted down by one, so i=3 returns the message info and i=6 returns the
        // shared default instance. Unknown codes give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new StatusMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Registration happens once at class load, before any dispatch call can use
        // DEFAULT_INSTANCE.
        StatusMessage defaultInstance = new StatusMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(StatusMessage.class, defaultInstance);
    }
}
