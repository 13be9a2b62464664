/*
 * A message type with five fields (an int version, two float offsets and two float scales) that
 * the message runtime reaches through dynamicMethod. A shared default instance is registered when
 * the class loads and returned on request.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage2 implements MessageOrBuilder {

    private int version_;

    private float offsetX_;

    private float offsetY_;

    private float scaleX_;

    private float scaleY_;

    public ProtoMessage() {

    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg1) {
        // Cases are chosen by method minus one. For example, method 1 gives the byte 1, method 4 a
        // new empty message, method 5 a builder bound to the default instance, and method 6 the
        // default instance itself. Method 2 and any unknown value return null.
        switch (method - 1) {
            case 0:
               return (byte) 1;
            case 2:
                // Has one entry per field, in the order the layout expects.
                Object[] objects = new Object[] {
                    "",
                    "",
                    "",
                    "",
                    "",
                };
                String info = "";
                return new MessageLayout(DEFAULT_INSTANCE, info, objects);
            case 3:
                return new ProtoMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
               return DEFAULT_INSTANCE;
            default:
               return null;
        }
    }

    private static final ProtoMessage DEFAULT_INSTANCE;
    static {
        ProtoMessage defaultInstance = new ProtoMessage();
        registerDefaultInstance(ProtoMessage.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

}
