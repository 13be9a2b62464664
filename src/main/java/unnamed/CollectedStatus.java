package unnamed;

/**
 * Whether a booked food or drink item has been handed over.
 */
public enum CollectedStatus {
    NotCollected,
    Collected
}
