/*
 * Declares a message with four float values and a bit field. The message framework reaches it
 * through dynamicMethod, and its one default instance is created and registered when the class
 * loads.
 */
package unnamed;

public final class FourFloatMessage extends GeneratedMessage2 implements MessageOrBuilder {

    private static final FourFloatMessage DEFAULT_INSTANCE;

    // Fields are read and written reflectively by the message schema.
    private int bitField0_;
    private float valueOne_;
    private float valueTwo_;
    private float valueThree_;
    private float valueFour_;

    static {
        FourFloatMessage defaultInstance = new FourFloatMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(FourFloatMessage.class, defaultInstance);
    }

    // Dispatches on the generated-message operation code.
    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 p2) {
        // Codes are shifted down by one. Code 1 gives the byte 1, 3 the schema info, 4 a fresh
        // instance, 5 a builder seeded with the default instance and 6 the default instance
        // itself; 2 and any other code give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new FourFloatMessage();
            case 4:
                return new FourFloatMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }
}
