/*
 * Defines a generated message type whose single default instance is created and registered with
 * the base class when the class loads. dispatchMode answers the base class's numbered requests for
 * that type.
 */
package unnamed;

public final class GeneratedMessage4 extends GeneratedMessage2 implements MessageOrBuilder {
    private static final GeneratedMessage4 DEFAULT_INSTANCE;
    private int bitField0_;
    private NestedValue nestedValue_;
    private int valueCount_;

    static {
        GeneratedMessage4 cfdKeyValueCount = new GeneratedMessage4();
        DEFAULT_INSTANCE = cfdKeyValueCount;
        GeneratedMessage2.registerDefaultInstance(GeneratedMessage4.class, cfdKeyValueCount);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dispatchMode(int i, GeneratedMessage2 message) {
        // Modes are 1-based: 1 yields byte 1, 3 the message info, 4 a new instance, 5 a serializer
        // and 6 the default instance. Mode 2 and every other value give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                GeneratedMessage4 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new GeneratedMessage4();
            case 4:
                return new ProtoSerializer(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
