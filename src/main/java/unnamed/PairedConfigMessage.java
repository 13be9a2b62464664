/*
 * Message with an int index, two ProtoListMessage fields and a boolean. Each static setter takes
 * the message to change and records presence in bitField0: 1 for index, 2 for primary, 4 for
 * secondary and 8 for enabled. The getters for the list fields fall back to ProtoListMessage's
 * default instance when unset. dispatch returns byte 1 for code 1, schema info for 3, a new
 * message for 4, a builder over the default instance for 5, the default instance for 6 and null
 * otherwise.
 */
package unnamed;

public final class PairedConfigMessage extends LiteMessageBase {
    private static final PairedConfigMessage DEFAULT_INSTANCE = new PairedConfigMessage();
    private int bitField0;

    private int index;

    private ProtoListMessage primary;

    private ProtoListMessage secondary;

    private boolean enabled;

    static {
        LiteMessageBase.registerDefaultMessage(PairedConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static PairedConfigBuilder newBuilder() {
        // The builder comes from the shared default instance and is cast to PairedConfigBuilder.
        return (PairedConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setIndex(PairedConfigMessage message, int index) {
        message.bitField0 |= 1;
        message.index = index;
    }

    public static void primary(PairedConfigMessage message, ProtoListMessage protoListMessage) {
        message.primary = protoListMessage;
        message.bitField0 |= 2;
    }

    public static void secondary(PairedConfigMessage message, ProtoListMessage protoListMessage) {
        message.secondary = protoListMessage;
        message.bitField0 |= 4;
    }

    public static void setEnabled(PairedConfigMessage message, boolean z) {
        message.bitField0 |= 8;
        message.enabled = z;
    }

    /**
     * Presence bits combine: after setIndex and secondary, bitField0 is 5, so hasIndex and
     * hasSecondary are true and hasEnabled is false.
     */
    public final boolean hasIndex() {
        return (this.bitField0 & 1) != 0;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 8) != 0;
    }

    public final boolean hasSecondary() {
        return (this.bitField0 & 4) != 0;
    }

    @Override
    public final Object dispatch(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new PairedConfigMessage();
            case 4:
                return new PairedConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /**
     * Returns 0 when the index was never set; hasIndex tells that apart from an explicit 0.
     */
    public final int getIndex() {
        return this.index;
    }

    public final ProtoListMessage getPrimary() {
        ProtoListMessage protoListMessage = this.primary;
        // Never returns null, because an unset field yields the default instance.
        return protoListMessage == null ? ProtoListMessage.getDefaultInstance() : protoListMessage;
    }

    public final ProtoListMessage getSecondary() {
        ProtoListMessage protoListMessage = this.secondary;
        return protoListMessage == null ? ProtoListMessage.getDefaultInstance() : protoListMessage;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }
}
