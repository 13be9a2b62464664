/*
 * A message type with four fields. Its shared default instance is created and registered when the
 * class loads, and dispatch answers numbered runtime requests using that instance.
 */
package unnamed;

public final class ConfigMessage extends GeneratedMessage2 implements ProtoMessageMarker {
    private static final ConfigMessage DEFAULT_INSTANCE;
    private int firstField;
    private FourthFieldMessage fourthField;
    private SecondFieldMessage secondField;
    private ThirdFieldMessage thirdField;

    static {
        ConfigMessage configMessage = new ConfigMessage();
        DEFAULT_INSTANCE = configMessage;
        GeneratedMessage2.registerDefaultInstance(ConfigMessage.class, configMessage);
    }

    /**
     * The request number is shifted down by one: 1 gives the byte 1, 3 gives schema info built
     * over the default instance, 4 a new message, 5 a DefaultInstance wrapper, 6 the default
     * itself, and any other number null.
     */
    @Override
    public final Object dispatch(int i, GeneratedMessage2 generatedMessage2) {
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] objects = {"", "", "", ""};
                ConfigMessage configMessage = DEFAULT_INSTANCE;
                return new RawInfo(configMessage,
                        "",
                        objects);
            }
            if (i2 == 3) {
                return new ConfigMessage();
            }
            if (i2 == 4) {
                return new DefaultInstance(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        return (byte) 1;
    }
}
