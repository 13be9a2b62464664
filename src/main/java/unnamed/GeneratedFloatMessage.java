/*
 * A generated message class holding one int and two floats. Its dispatch method answers numbered
 * requests from the shared message base class: an initialization flag, message info, a new
 * instance, a parser factory or the single default instance.
 */
package unnamed;

public final class GeneratedFloatMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final GeneratedFloatMessage DEFAULT_INSTANCE;
    private int intValue;
    private float scaleX;
    private float scaleY;

    static {
        GeneratedFloatMessage GeneratedFloatMessage = new GeneratedFloatMessage();
        DEFAULT_INSTANCE = GeneratedFloatMessage;
        GeneratedMessage2.registerDefaultInstance(GeneratedFloatMessage.class, GeneratedFloatMessage);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessage2 argument) {
        // method is 1-based and step is 0-based, so method 4 gives step 3 and returns a new
        // instance; step 1 and any step outside 0 to 5 return null.
        int step = method - 1;
        if (step == 0) {
            return (byte) 1;
        }
        if (step != 2) {
            if (step == 3) {
                return new GeneratedFloatMessage();
            }
            if (step != 4) {
                return step != 5 ? null : DEFAULT_INSTANCE;
            }
            return new ParserFactory(DEFAULT_INSTANCE);
        }
        Object[] objects = {"", "", ""};
        GeneratedFloatMessage GeneratedFloatMessage = DEFAULT_INSTANCE;
        return new RawMessageInfo(GeneratedFloatMessage, "", objects);
    }
}
