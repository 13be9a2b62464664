/*
 * Message class whose default instance is registered in the static block; dynamicMethod dispatches
 * on a numeric code to read or set the initialization flag, describe the schema, or create
 * instances and serializers.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ConfigMessage2 DEFAULT_INSTANCE = new ConfigMessage2();
    private int bitField;
    private String name_ = "";
    private String description_ = "";
    private String tag_ = "";
    private ProtoSettings settings_;

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        // Codes are shifted down by one: code 1 reads the flag, 2 or any unlisted code sets it, 3
        // describes the schema, 4 makes a new instance, 5 a serializer, 6 returns the default
        // instance.
        switch (method - 1) {
            case 0:
                return this.memoizedIsInitialized;
            case 2:
                Object[] objects = {"", "", "", "", ""};
                ConfigMessage2 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ProtoSerializer(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 1:
            default:
                if (arg == null) {
                    this.memoizedIsInitialized = (byte) 0;
                } else {
                    this.memoizedIsInitialized = (byte) 1;
                }
                return null;
        }
    }

    /**
     * Starts at 2, which the setting branch never writes; after a set it is 1 for a non-null
     * argument, 0 for null.
     */
    private byte memoizedIsInitialized = 2;

    static {
        GeneratedMessage2.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }
}
