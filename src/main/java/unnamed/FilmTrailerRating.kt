package unnamed

/**
 * A member's like or dislike of one film's trailer. The property names are the JSON keys.
 */
data class FilmTrailerRating(
    @JvmField val FilmIdentifier: FilmIdentifier?,
    @JvmField val Liked: Boolean?,
    @JvmField val Comment: String?
)
