/*
 * Defines a protobuf-style message with a bit field and four float fields, whose generated-code
 * operations go through dynamicMethod. A default instance is created and registered with
 * GeneratedMessage2 when the class loads.
 */
package unnamed;

public final class FloatPointMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final FloatPointMessage DEFAULT_INSTANCE;
    private int bitField0;
    private float floatValue1;
    private float floatValue2;
    private float floatValue3;
    private float floatValue4;
    private byte memoizedIsInitialized = 2;

    static {
        FloatPointMessage floatPointMessage = new FloatPointMessage();
        DEFAULT_INSTANCE = floatPointMessage;
        GeneratedMessage2.registerDefault(FloatPointMessage.class, floatPointMessage);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        // The code is shifted down by one. Code 1 returns the cached byte, 3 the message info, 4 a
        // new message, 5 a builder and 6 the default instance. Code 2 or any other code sets the
        // byte to 0 when arg is null and to 1 otherwise.
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] fieldInfo = {"", "", "", "", ""};
                FloatPointMessage floatPointMessage = DEFAULT_INSTANCE;
                return new RawMessageInfo(floatPointMessage, "", fieldInfo);
            case 3:
                return new FloatPointMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                this.memoizedIsInitialized = arg == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
