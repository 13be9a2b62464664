/*
 * A generated settings message whose dynamicMethod answers numbered runtime requests:
 * initialization state, message info, a new instance, a ParserFactory, or the default instance.
 */
package unnamed;

public final class ProtoSettingsMessage extends GeneratedMessage2 implements ve7 {
    /**
     * The shared instance that the static block registers and that request 6 returns.
     */
    private static final ProtoSettingsMessage DEFAULT_INSTANCE = new ProtoSettingsMessage();
    // Field names are looked up reflectively through the message info.
    private boolean zbi;
    private int zbd;
    private boolean zbj;
    private float zbh;
    private int zbf;
    private String zbe = "";
    private String zbg = "";

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoSettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 args) {
        Object[] objects;
        // Shifted by one: 1 returns 1, 3 returns info with seven objects, 4 a new message, 5 a
        // ParserFactory bound to the default instance, 6 the default instance, and anything else
        // null.
        int i = methodToInvoke - 1;
        if (i != 0) {
            if (i == 2) {
                objects = new Object[]{"", "", "", "", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
            } else if (i == 3) {
                return new ProtoSettingsMessage();
            } else {
                if (i == 4) {
                    return new ParserFactory(DEFAULT_INSTANCE);
                }
                if (i != 5) {
                    return null;
                }
                return DEFAULT_INSTANCE;
            }
        } else {
            return ((byte) 1);
        }
    }
}
