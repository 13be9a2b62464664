package unnamed;

/**
 * The member's vote on a film's trailer, NONE when there is none to show.
 */
public enum TrailerRating {
    NONE,
    LIKE,
    DISLIKE
}
