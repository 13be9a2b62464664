/*
 * Message type whose six float fields start at non-zero defaults, with a shared default instance
 * registered when the class loads. handleMethod answers dispatch codes: 1 yields byte 1, 3 schema
 * info built from the default instance, 4 a new instance, 5 a builder over the default, 6 the
 * default itself, and any other code null.
 */
package unnamed;

public final class FloatDefaultsMessage extends GeneratedMessage2 implements ProtoMessageView {
    private static final FloatDefaultsMessage DEFAULT_INSTANCE = new FloatDefaultsMessage();
    private int bitField0;
    private float width = 10.0f;
    private float height = 10.0f;
    private float marginX = 5.0f;
    private float marginY = 5.0f;
    private float radiusX = 10.0f;
    private float radiusY = 10.0f;

    static {
        GeneratedMessage2.registerDefault(FloatDefaultsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object handleMethod(int i, GeneratedMessage2 obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new FloatDefaultsMessage();
            case 4:
                return new FloatDefaultsMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
