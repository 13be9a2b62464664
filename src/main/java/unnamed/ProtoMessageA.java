/*
 * A message type in generated style with five fields, all zero by default. Its shared default
 * instance is built and registered with GeneratedMessage2 when the class loads, and dispatchMethod
 * answers the base class's operation requests by number.
 */
package unnamed;

public final class ProtoMessageA extends GeneratedMessage2 implements MessageAccessor {
    private static final ProtoMessageA DEFAULT_INSTANCE;
    private int count_;
    private float offsetX_;
    private float offsetY_;
    private float scaleX_;
    private float scaleY_;

    static {
        ProtoMessageA gvrProtoFrame = new ProtoMessageA();
        DEFAULT_INSTANCE = gvrProtoFrame;
        GeneratedMessage2.registerDefaultInstance(ProtoMessageA.class, gvrProtoFrame);
    }

    // Generated message operations, selected by index.
    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessage2 arg1) {
        // The number is lowered by one before the switch. 1 returns byte 1, 3 the layout over a
        // five-entry array, 4 a new instance, 5 a ParserFactory over the default instance and 6
        // the default instance. 2 and every other number return null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                ProtoMessageA gvrProtoFrame = DEFAULT_INSTANCE;
                return new MessageLayout(gvrProtoFrame, "", objArr);
            case 3:
                return new ProtoMessageA();
            case 4:
                return new ParserFactory(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
