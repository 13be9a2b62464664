package unnamed;

/**
 * What a get-help request is about; UNAVAILABLE means no topic has been chosen.
 */
public enum HelpTopic {
    UNAVAILABLE,
    OTHER,
    EXTRA_CONDIMENTS,
    EXTRA_ICE,
    FOOD_PROBLEM,
    SEAT_PROBLEM
}
