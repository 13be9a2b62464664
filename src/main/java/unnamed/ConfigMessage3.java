/*
 * Holds a message with a bit field, a last-updated time, a name and two lists, and answers the
 * generated-message base class through dispatch. The static block builds the one default instance
 * and registers it under this class when the class loads. Every default instance, builder and
 * message-info request in dispatch goes through that shared default.
 */
package unnamed;

public final class ConfigMessage3 extends GeneratedMessage2 implements MessageContract {
    private static final ConfigMessage3 DEFAULT_INSTANCE;
    private int bitField0_;
    private long lastUpdated_;
    private ProtoList moi = ProtoArrayList.EMPTY;
    private String name_ = "";
    /**
     * Both list fields start out pointing at the same shared empty list.
     */
    private ProtoList settings = moi;

    // Answers the base class's requests: initialization flag, message info, new instance, builder, default instance.
    @Override
    public final Object dispatch(int i, GeneratedMessage2 generatedMessage2) {
        // The request code is shifted down by one, so i=1 gives the initialization flag and i=5
        // gives a new ConfigBuilder. Codes outside 1 to 6 return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", Setting.class, ""});
            case 3:
                return new ConfigMessage3();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ConfigMessage3 defaultInstance = new ConfigMessage3();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ConfigMessage3.class, defaultInstance);
    }
}
