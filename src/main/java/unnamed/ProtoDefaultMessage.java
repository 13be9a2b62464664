/*
 * A protocol-buffer message with a bit field and two string fields that default to empty. One
 * default instance is created and registered with the base class when the class loads.
 */
package unnamed;

public final class ProtoDefaultMessage extends GeneratedMessage2
        implements MessageContract {
    private static final ProtoDefaultMessage DEFAULT_INSTANCE;

    static {
        ProtoDefaultMessage defaultMessage = new ProtoDefaultMessage();
        DEFAULT_INSTANCE = defaultMessage;
        GeneratedMessage2.registerDefaultInstance(ProtoDefaultMessage.class, defaultMessage);
    }

    private int bitField;
    private String stringFieldOne = "";
    private String stringFieldTwo = "";

    @Override
    public final Object invokeMethod(int methodId, GeneratedMessage2 other) {
        switch (methodId - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = new Object[]{"", "", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoDefaultMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
