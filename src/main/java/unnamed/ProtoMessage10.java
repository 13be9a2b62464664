/*
 * Generated-style message holding a ratio, a list of items and a name, with one default instance
 * registered at class load; dynamicMethod answers the runtime's requests for a marker byte, schema
 * info, new instances, a default-instance wrapper or the default instance.
 */
package unnamed;

public final class ProtoMessage10 extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ProtoMessage10 DEFAULT_INSTANCE;
    private int bitField;
    private float ratio;
    private RandomAccessList items;
    private String name;

    static {
        ProtoMessage10 message = new ProtoMessage10();
        DEFAULT_INSTANCE = message;
        GeneratedMessage2.registerDefaultInstance(ProtoMessage10.class, message);
    }

    public ProtoMessage10() {
        // The list and string fields start as the shared empty list and the empty string, so a new
        // message never holds nulls there.
        this.items = Lists.EMPTY;
        this.name = "";
    }

    // Answers the message runtime's requests, selected by the 1-based method number.
    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 message) {
        // Method 1 gives byte 1, 3 a RawMessageInfo with four entries, 4 a new empty message, 5 a
        // wrapper of the default instance, and 6 the default instance; 2 and any other number give
        // null.
        int step = method - 1;
        if (step != 0) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            return null;
                        }
                        return ProtoMessage10.DEFAULT_INSTANCE;
                    }
                    return new AbstractMessageLiteDefaultInstance(ProtoMessage10.DEFAULT_INSTANCE);
                }
                return new ProtoMessage10();
            }
            Object[] objects = {"", "", "", ""};
            ProtoMessage10 defaultInstance = ProtoMessage10.DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance,
                    "", objects);
        }
        return (byte) 1;
    }
}
