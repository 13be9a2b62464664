/*
 * Message with name, token, timestamp, duration, float and ratio fields, where presence of
 * optional ones is tracked as bits in bitField0. Static setters and clearers change a value and
 * its bit together, has methods test the bit, and dispatchMethod supplies the default instance,
 * new instances, builders and message info.
 */
package unnamed;

public final class TimedTokenMessage extends ProtoLiteMessage {
    private static final TimedTokenMessage DEFAULT_INSTANCE;
    static {
        ProtoLiteMessage.registerDefault(TimedTokenMessage.class, DEFAULT_INSTANCE = new TimedTokenMessage());
    }

    private String name = "";
    private String token = "";
    private long timestamp;
    private long durationMillis;
    private float floatValue;
    private double ratio;
    /**
     * Bit 0x01 marks timestamp, 0x02 name, 0x04 token, 0x08 durationMillis and 0x20 ratio.
     */
    private int bitField0;

    public static void clearToken(final TimedTokenMessage message) {
        // Drops bit 0x04 and restores the default instance's token, so hasToken turns false;
        // bitField0 0x07 becomes 0x03.
        message.bitField0 &= ~0x00000004;
        message.token = DEFAULT_INSTANCE.token;
    }

    public static void setDurationMillis(final TimedTokenMessage message, final long value) {
        message.bitField0 |= 0x00000008;
        message.durationMillis = value;
    }

    public static void clearDurationMillis(final TimedTokenMessage message) {
        message.bitField0 &= ~0x00000008;
        // The value is also reset, so getDurationMillis reads 0 after clearing, not the old
        // duration.
        message.durationMillis = 0L;
    }

    public static void setRatio(final TimedTokenMessage message, final double value) {
        message.bitField0 |= 0x00000020;
        message.ratio = value;
    }

    public static void clearRatio(final TimedTokenMessage message) {
        message.bitField0 &= ~0x00000020;
        message.ratio = 0.0D;
    }

    public static TimedTokenBuilder newBuilder() {
        return (TimedTokenBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setTimestamp(final TimedTokenMessage message, final long value) {
        message.bitField0 |= 0x00000001;
        message.timestamp = value;
    }

    public static void setName(final TimedTokenMessage message, final String value) {
        // getClass on a null value throws NullPointerException, so a null name is rejected before
        // the bit or field changes.
        value.getClass();
        message.bitField0 |= 0x00000002;
        message.name = value;
    }

    public static void setToken(final TimedTokenMessage message, final String value) {
        value.getClass();
        message.bitField0 |= 0x00000004;
        message.token = value;
    }

    public final boolean hasDurationMillis() {
        return (bitField0 & 0x00000008) != 0;
    }

    public final long getDurationMillis() {
        return durationMillis;
    }

    public final boolean hasRatio() {
        return (bitField0 & 0x00000020) != 0;
    }

    public final double getRatio() {
        return ratio;
    }

    public final boolean hasTimestamp() {
        return (bitField0 & 0x00000001) != 0;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getName() {
        return name;
    }

    public final boolean hasToken() {
        return (bitField0 & 0x00000004) != 0;
    }

    public final String getToken() {
        return token;
    }

    @Override
    public final Object dispatchMethod(int x) {
        // The 1-based code is shifted to 0 to 5: 1 returns the constant byte 1, 3 message info
        // over the default instance, 4 a fresh message, 5 a builder, 6 the default instance; 2 and
        // any other value return null.
        switch ((x) - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] a = {
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                };
                return new LiteMessageInfo(DEFAULT_INSTANCE, "", a);
            case 3:
                return new TimedTokenMessage();
            case 4:
                return new TimedTokenBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
