/*
 * Protobuf-lite style message whose invokeMethod answers framework requests by number, using a
 * single default instance that is registered with GeneratedMessage2 when the class loads.
 */
package unnamed;

public final class ProtoMessage3 extends GeneratedMessage2
        implements MessageOrBuilder {
    private static final ProtoMessage3 DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoRecord metadata;
    private MessageInfo info;
    private RandomAccessList extensions = ProtoLists.EMPTY;

    static {
        // The default instance must exist before registration, and every case that returns it or a
        // builder reads this field.
        ProtoMessage3 protoMessage3 = new ProtoMessage3();
        DEFAULT_INSTANCE = protoMessage3;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage3.class, protoMessage3);
    }

    @Override
    public final Object invokeMethod(int i, GeneratedMessage2 arg2) {
        // Shifting by one makes request numbers start at 1. Request 1 returns byte 1, 3 returns
        // the message info, 4 a new empty message, 5 a builder over the default instance and 6 the
        // default instance; 2 and any other number return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2: {
                // The message info ties the default instance to the encoded field string and this
                // object table, which includes HeaderType.class.
                Object[] arrobject = new Object[]{"", "", HeaderType.class, "", ""}
                ;
                String encodedFields = "";
                ProtoMessage3 protoMessage3 = DEFAULT_INSTANCE;
                return new RawMessageInfo(protoMessage3, encodedFields, arrobject);
            }
            case 3: {
                return new ProtoMessage3();
            }
            case 4: {
                return new ProtoBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
        }
        return null;
    }
}
