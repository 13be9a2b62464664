/*
 * Declares a message that holds one nested message and a list of Entry values. It uses the same
 * shifted operation codes and load-time default-instance registration as FourFloatMessage.
 */
package unnamed;

public final class NestedResponseMessage extends AbstractMessage {
    private static final NestedResponseMessage DEFAULT_INSTANCE;

    // Fields are read and written reflectively by the message schema.
    private int bitField0_;
    private NestedMessage nestedMessage_;
    /**
     * Starts as the shared ProtoLists.EMPTY, so getEntries on a fresh message returns that list
     * rather than null.
     */
    private EntryList entries_ = ProtoLists.EMPTY;

    // Dispatches on the generated-message operation code.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", Entry.class, ""});
            case 3:
                return new NestedResponseMessage();
            case 4:
                return new NestedResponseMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    /**
     * An unset field falls back to the NestedMessage default instance, so callers get an object
     * instead of null. The fallback is not stored back into the field.
     */
    public final NestedMessage getNestedMessage() {
        NestedMessage nestedMessage = this.nestedMessage_;
        if (nestedMessage == null) {
            nestedMessage = NestedMessage.getDefaultInstance();
        }
        return nestedMessage;
    }

    public final EntryList getEntries() {
        return this.entries_;
    }

    static {
        // This block runs at class load, before any instance can call dynamicMethod, so codes 5
        // and 6 never see a null DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new NestedResponseMessage();
        AbstractMessage.registerDefaultInstance(NestedResponseMessage.class, DEFAULT_INSTANCE);
    }
}
