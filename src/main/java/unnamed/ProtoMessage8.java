/*
 * Protocol-buffer-style message with name, value and state fields whose default instance is
 * registered at class load. dispatch maps request numbers: 1 gives (byte)1, 3 a RawMessageInfo
 * over the default instance, 4 a new message, 5 a MessageBuilder and 6 the shared default; any
 * other number gives null.
 */
package unnamed;

public final class ProtoMessage8 extends GeneratedMessage2 implements MessageAccessor {
    private static final ProtoMessage8 DEFAULT_INSTANCE;
    private String name_ = "";
    private String value_ = "";
    private int state_;

    static {
        ProtoMessage8 protoMessage8 = new ProtoMessage8();
        DEFAULT_INSTANCE = protoMessage8;
        GeneratedMessage2.registerDefault(ProtoMessage8.class, protoMessage8);
    }

    @Override
    public final Object dispatch(int type, GeneratedMessage2 message) {
        switch (type - 1) {
            default: {
                return null;
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 3: {
                return new ProtoMessage8();
            }
            case 2: {
                Object[] objectArray = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectArray);
            }
            // Type 1 leaves the switch here and returns (byte)1.
            case 0: 
        }
        return (byte)1;
    }
}
