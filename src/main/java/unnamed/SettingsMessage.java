/*
 * A message type with one shared default instance, which is registered with GeneratedMessage2 when
 * the class loads. dynamicMethod is the single entry through which the runtime gets the default
 * instance, new instances, builders, message info and the initialized flag.
 */
package unnamed;

public final class SettingsMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int limit;
    private float ratio;

    // Answers the message runtime's requests, selected by index.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        // Cases are offset by one: method 1 returns the flag, 3 the message info, 4 a new message,
        // 5 a builder and 6 the default; any other value, such as 2, falls through.
        switch (method - 1) {
            case 0: {
                return memoizedIsInitialized;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            }
            case 3: {
                return new SettingsMessage();
            }
            case 4: {
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        // The fall-through path records 1 when arg is non-null and 0 when it is null; the field
        // starts at 2.
        memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
        return null;
    }

    private byte memoizedIsInitialized = 2;

    private UnknownFieldSetType unknownFields = UnknownFieldSet.EMPTY;

    static {
        DEFAULT_INSTANCE = new SettingsMessage();
        GeneratedMessage2.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }
}
