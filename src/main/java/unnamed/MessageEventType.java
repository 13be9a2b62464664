/*
 * Message event kinds, each carrying the fixed numeric code that getNumber returns: 0, 1 and 2.
 */
package unnamed;

public enum MessageEventType implements EnumLite {
    UNKNOWN_EVENT(0),
    MESSAGE_DELIVERED(1),
    MESSAGE_OPEN(2);

    @Override
    public int getNumber() {
        return this.number_;
    }

    private MessageEventType(int no) {
        this.number_ = no;
    }

    private final int number_;
}
