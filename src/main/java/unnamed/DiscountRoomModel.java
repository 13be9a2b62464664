package unnamed;

/**
 * A row of discounts: whether a discount can be used at a session, and why not.
 */
public final class DiscountRoomModel {
    public final Integer roomId;
    public final String sessionId;
    public final String code;
    public final String hopk;
    public final boolean isAvailable;
    public final int unavailableReason;

    public DiscountRoomModel(Integer roomId, String sessionId, String code, String hopk, boolean isAvailable, int unavailableReason) {
        this.roomId = roomId;
        this.sessionId = sessionId;
        this.code = code;
        this.hopk = hopk;
        this.isAvailable = isAvailable;
        this.unavailableReason = unavailableReason;
    }
}
