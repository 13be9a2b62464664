package unnamed;

/**
 * A seat's state in the layout; Reserved is a seat held by the asking order.
 */
public enum SeatStatus {
    Empty,
    Sold,
    Reserved,
    House,
    Broken
}
