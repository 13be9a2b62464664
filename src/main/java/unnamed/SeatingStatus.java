package unnamed;

/**
 * Seating outcomes that the seat selection reports to its screen.
 */
public enum SeatingStatus {
    InsufficientToFillSofa
}
