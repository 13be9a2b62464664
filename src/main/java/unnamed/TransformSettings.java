/*
 * Declares a generated protobuf message with an integer version and float rotation, offset and
 * scale fields. The static block builds and registers the default instance when the class loads,
 * and dynamicMethod answers the base class's numbered requests.
 */
package unnamed;

public final class TransformSettings extends GeneratedMessage2 implements MessageOrBuilder {
    private static final TransformSettings DEFAULT_INSTANCE;
    // Fields are accessed reflectively through the message info.
    private int version_;
    private float rotation_;
    private float offsetX_;
    private float offsetY_;
    private float scaleX_;
    private float scaleY_;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // Codes are shifted down by one: 1 returns byte 1, 3 the message info, 4 a new empty
        // message, 5 a ProtoSerializer over the default instance and 6 the default instance; 2 and
        // any other code return null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new TransformSettings();
            }
            if (i2 == 4) {
                return new ProtoSerializer(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        } else {
            Object[] objArr = {"", "", "", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
    }

    static {
        TransformSettings transformSettings = new TransformSettings();
        DEFAULT_INSTANCE = transformSettings;
        GeneratedMessage2.registerDefaultInstance(TransformSettings.class, transformSettings);
    }
}
