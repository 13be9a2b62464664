/*
 * A generated message whose dynamicMethod answers numbered requests from the message runtime:
 * initialization state, message info, a new instance, a builder, or the default instance. The
 * static block registers the shared default instance when the class loads.
 */
package unnamed;

public final class ProtoFilterMessage extends GeneratedMessage2 implements ve7 {
    private static final ProtoFilterMessage DEFAULT_INSTANCE = new ProtoFilterMessage();
    // Field names are looked up reflectively through the message info.
    private int zbd;
    private RandomAccessList zbf = ProtoArrayList.EMPTY;
    private ProtoMessage zbe;
    private float zbg;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoFilterMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 args) {
        // Numbers are shifted down by one. 1 returns 1, 3 returns the message info, 4 a new
        // message, 5 a builder, 6 the default instance, and 2, 7 or any other value returns null.
        int i = methodToInvoke - 1;
        if (i == 0) {
            return (byte) 1;
        }
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new ProtoFilterMessageBuilder(DEFAULT_INSTANCE);
            }
            return new ProtoFilterMessage();
        }
        // ProtoFilterEntry.class is one of the info objects that the runtime reads with the field
        // list.
        Object[] objects = {"", "", "", ProtoFilterEntry.class, ""};
        return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
    }
}
