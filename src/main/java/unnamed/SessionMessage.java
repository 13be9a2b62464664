/*
 * Message class in the style of protocol buffers whose dynamicMethod answers the runtime's
 * numbered requests with schema info, new instances, builders, the default instance or an
 * initialized flag.
 */
package unnamed;

public final class SessionMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final SessionMessage DEFAULT_INSTANCE;
    private int revision_;
    private HeaderType header_;
    private BodyType body_;
    private ProtoMessage3 footer_;
    private int state_;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage) {
        // Codes are shifted down by one: i == 1 returns byte 1, i == 3 the RawMessageInfo, i == 4
        // a new message, i == 5 a builder and i == 6 the default instance, while i == 2 and any
        // other value give null.
        switch (i - 1) {
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", Defaults2.VERIFIER, "", "", ""});
            case 3:
                return new SessionMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 0:
                return (byte) 1;
            default:
                return null;
        }
    }

    static {
        // The default instance is created and registered once, when the class loads, which happens
        // before any instance can call dynamicMethod.
        SessionMessage sessionMessage = new SessionMessage();
        DEFAULT_INSTANCE = sessionMessage;
        GeneratedMessage2.registerDefaultInstance(SessionMessage.class, sessionMessage);
    }
}
