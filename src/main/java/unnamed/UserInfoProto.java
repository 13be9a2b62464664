/*
 * Lite message class with a string name, defaulting to empty, and two int fields, defaulting to
 * zero. dynamicMethod answers numbered runtime requests, and a static block registers the shared
 * default instance.
 */
package unnamed;

public final class UserInfoProto extends GeneratedMessage2 implements ProtoMessageOrBuilder {
    private String name_ = "";
    private int seconds_;
    private int nanos_;
    private final static UserInfoProto DEFAULT_INSTANCE = new UserInfoProto();

    public UserInfoProto() {
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 args) {
        switch (method) {
            case 1:
                // Request 1 returns byte 1; 3, 4, 5 and 6 return schema info, a new instance, a
                // builder and the default instance; any other number returns null.
                return (byte) 1;
            case 3:
                // The object table holds empty strings around EnumVerifiers.VERIFIER, and it goes
                // to MessageSchemaInfo with an empty info string.
                Object[] fields = new Object[] { "", "", EnumVerifiers.VERIFIER, "" };
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fields);
            case 4:
                return new UserInfoProto();
            case 5:
                // Here the builder is a MessageWrapper around the default instance.
                return new MessageWrapper(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE is already set when it is
        // registered.
        GeneratedMessage2.registerDefaultInstance(UserInfoProto.class, DEFAULT_INSTANCE);
    }

}
