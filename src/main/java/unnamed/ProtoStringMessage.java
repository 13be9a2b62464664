/*
 * A message type with two int fields, a MessageField and a text field. Its single default instance
 * is registered with GeneratedMessage2 in the static block and returned by m.
 */
package unnamed;

public final class ProtoStringMessage extends GeneratedMessage2 implements ve7 {
    private static final ProtoStringMessage DEFAULT_INSTANCE;
    private int field1;
    private int field2;
    private MessageField field3;
    private String text = "";

    static {
        ProtoStringMessage instance = new ProtoStringMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessage2.i(ProtoStringMessage.class, instance);
    }

    @Override
    public final Object m(int ordinal, GeneratedMessage2 message) {
        // The runtime passes a one-based ordinal. 1 reports initialized, 2 returns null, 3 builds
        // the message info, 4 a new instance, 5 a MessageWrapper2 around the default, and 6 the
        // default itself. Any other value yields null.
        switch (ordinal - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new cf7(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoStringMessage();
            case 4:
                return new MessageWrapper2(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
