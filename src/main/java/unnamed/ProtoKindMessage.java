/*
 * Message type holding a kind, a level defaulting to 2 and a label. It has a static builder
 * factory and a setter that records presence in bitField0. dynamicMethod serves instances,
 * builders and message info.
 */
package unnamed;

public final class ProtoKindMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ProtoKindMessage DEFAULT_INSTANCE = new ProtoKindMessage();
    private int bitField0;
    private int kind;
    private int level = 2;
    private String label = "";

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoKindMessage.class, DEFAULT_INSTANCE);
    }

    public static KindMessageBuilder newBuilder() {
        return (KindMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Stores the 1-based argument as 0-based and sets bit 1 of bitField0. For example, setKind(m,
     * 3) stores 2.
     */
    public static void setKind(ProtoKindMessage protoKindMessage, int i) {
        protoKindMessage.kind = i - 1;
        protoKindMessage.bitField0 |= 1;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        // Uses the same numbering as the other messages here, except that request 1 always answers
        // 1 and unmatched requests return null without touching state.
        int i1 = i - 1;
        if (i1 == 0) {
            return (byte) 1;
        }
        if (i1 == 2) {
            Object[] os = new Object[]{"", "", EnumVerifiers.kindVerifier, "", ""};
            ProtoKindMessage defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", os);
        } else if (i1 == 3) {
            return new ProtoKindMessage();
        } else {
            if (i1 == 4) {
                return new KindMessageBuilder(DEFAULT_INSTANCE);
            }
            if (i1 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
