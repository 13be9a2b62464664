/*
 * Message type with a mode, a nested config and a list. dynamicMethod alone serves its default
 * instance, new instances, a wrapper and message info, with modeVerifier included in the info's
 * object array.
 */
package unnamed;

public final class ProtoSettingsMessage2 extends GeneratedMessage2 implements MessageOrBuilder {
    private static final ProtoSettingsMessage2 DEFAULT_INSTANCE = new ProtoSettingsMessage2();
    private int bitField0;
    private int mode;
    private Settings2 config;
    private ProtoList extra;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoSettingsMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 protobufAdapter) {
        // Request i is matched as i minus 1: 1 answers 1, 3 gives info, 4 a new instance, 5 a
        // DefaultInstance wrapping the default, 6 the default itself; others return null.
        int i1 = i - 1;
        if (i1 == 0) {
            return (byte) 1;
        }
        if (i1 == 2) {
            Object[] os = new Object[]{"", "", EnumVerifiers.modeVerifier, "", ""};
            ProtoSettingsMessage2 defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", os);
        } else if (i1 == 3) {
            return new ProtoSettingsMessage2();
        } else {
            if (i1 == 4) {
                return new DefaultInstance(DEFAULT_INSTANCE);
            }
            if (i1 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }
}
