/*
 * Protocol-buffer-style status message with a name, a count and two flags. bitField0 records which
 * fields were set, and dynamicMethod answers runtime requests for schema, instances, builder and
 * default.
 */
package unnamed;

public final class StatusMessage2 extends ProtoBase2 {
    /**
     * Presence bits: 1 for name, 2 for count, 4 for enabled, 8 for ready. Getters return a field's
     * initial value when its bit is clear.
     */
    private int bitField0;
    private int count;
    private boolean enabled;
    private boolean ready;
    private static final StatusMessage2 DEFAULT_INSTANCE = new StatusMessage2();
    private String name = "";

    static {
        ProtoBase2.registerDefaultInstance(StatusMessage2.class, DEFAULT_INSTANCE);
    }

    public static void setName(StatusMessage2 statusMessage2, String str) {
        // Throws NullPointerException on null before the bit or the field changes, so a failed
        // call leaves the message untouched.
        str.getClass();
        statusMessage2.bitField0 |= 1;
        statusMessage2.name = str;
    }

    @Override // unnamed.ProtoBase2
    public final Object dynamicMethod(int i) {
        // Code 1 always reports initialized. Codes 4 to 6 give a new message, a builder and the
        // default instance.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new StatusMessage2();
            case 4:
                return new TextBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public final int getCount() {
        return this.count;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isReady() {
        return this.ready;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean hasReady() {
        return (this.bitField0 & 8) != 0;
    }
}
