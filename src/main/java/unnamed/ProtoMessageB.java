/*
 * A message type in generated style with two fields, count_ and threshold_. Every new instance,
 * the default one included, starts with a threshold of 0.01. The default instance is registered
 * with GeneratedMessage2 when the class loads.
 */
package unnamed;

public final class ProtoMessageB extends GeneratedMessage2 implements MessageAccessor {
    private static final ProtoMessageB DEFAULT_INSTANCE;
    private int count_;
    private float threshold_ = 0.01f;

    static {
        ProtoMessageB gvrProtoRecordRequest = new ProtoMessageB();
        DEFAULT_INSTANCE = gvrProtoRecordRequest;
        GeneratedMessage2.registerDefaultInstance(ProtoMessageB.class, gvrProtoRecordRequest);
    }

    // Generated message operations, selected by index.
    @Override
    public final Object dispatchMethod(int methodToInvoke, GeneratedMessage2 arg1) {
        // After one is subtracted, 1 gives byte 1, 3 the layout over a two-entry array, 4 a new
        // instance, 5 a ProtoMessageBBuilder over the default and 6 the default itself. Anything
        // else gives null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", ""};
                ProtoMessageB gvrProtoRecordRequest = DEFAULT_INSTANCE;
                return new MessageLayout(gvrProtoRecordRequest, "", objArr);
            case 3:
                return new ProtoMessageB();
            case 4:
                return new ProtoMessageBBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
