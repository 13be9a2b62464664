/*
 * Message with two string fields, name and value, both starting empty; a shared default instance
 * is created and registered with GeneratedMessage2 when the class loads.
 */
package unnamed;

public final class StringPairMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final StringPairMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new StringPairMessage();
        GeneratedMessage2.registerDefaultInstance(StringPairMessage.class, DEFAULT_INSTANCE);
    }
    private int bitField;
    private String name;
    private String value;

    public StringPairMessage() {
        this.name = "";
        this.value = "";
    }

    @Override
    public final Object dynamicMethod(final int n, final GeneratedMessage2 generatedMessage2) {
        // The code is shifted by one: 1 returns the byte 1, 3 the message info, 4 a new instance,
        // 5 a Builder over the default instance and 6 the default instance itself; 2 and any other
        // code give null.
        switch (n - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(StringPairMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new StringPairMessage();
            case 4:
                return new Builder(StringPairMessage.DEFAULT_INSTANCE);
            case 5:
                return StringPairMessage.DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
