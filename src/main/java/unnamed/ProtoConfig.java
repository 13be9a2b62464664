/*
 * Generated-style message class with one registered default instance; the message runtime calls
 * dynamicMethod to obtain a marker byte, schema info, new instances, a wrapper around the default
 * instance, or the default instance itself.
 */
package unnamed;

public final class ProtoConfig extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ProtoConfig DEFAULT_INSTANCE;
    private int bitField;
    private int count;
    private int label;

    static {
        // The default instance is created and registered during class initialization, before any
        // dynamicMethod call can return it.
        ProtoConfig protoConfig = new ProtoConfig();
        DEFAULT_INSTANCE = protoConfig;
        GeneratedMessage2.registerDefaultInstance(ProtoConfig.class, protoConfig);
    }

    // Answers the message runtime's requests, selected by the 1-based method number.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 message) {
        // Method numbers map as follows: 1 gives byte 1, 3 a RawMessageInfo over the default
        // instance, 4 a fresh empty message, 5 a wrapper of the default instance, and 6 the
        // default instance; 2 and any other number give null. E.g. method 4 gives step 3.
        int step = method - 1;
        if (step != 0) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            return null;
                        }
                        return ProtoConfig.DEFAULT_INSTANCE;
                    }
                    return new AbstractMessageLiteDefaultInstance(ProtoConfig.DEFAULT_INSTANCE);
                }
                return new ProtoConfig();
            }
            Object[] objects = {"", "", ""};
            ProtoConfig defaultInstance = ProtoConfig.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objects);
        }
        return (byte) 1;
    }
}
