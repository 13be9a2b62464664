/*
 * Generated-style message with a string field and a nested field set. A shared default instance is
 * created and registered once when the class loads.
 */
package unnamed;

public final class NamedMessage extends GeneratedMessage2 implements MessageOrBuilder {
    private static final NamedMessage DEFAULT_INSTANCE;
    private EmptyFieldSet details_;
    private String name_;

    static {
        NamedMessage defaultInstance = new NamedMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(NamedMessage.class, defaultInstance);
    }

    public NamedMessage() {
        this.name_ = "";
        this.details_ = EmptyFieldSet.EMPTY;
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessageLite) {
        // Codes are shifted down by one. Code 1 returns the byte 1, 3 returns message info, 4 a
        // fresh instance, 5 a builder over the default, and 6 the default itself; any other code,
        // including 2, returns null.
        switch (i - 1) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objArr = {"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: {
                return new NamedMessage();
            }
            case 4: {
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }
}
