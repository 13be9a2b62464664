package unnamed

/**
 * A member's score and comment for one film. The property names are the JSON keys.
 */
data class FilmRating(
    @JvmField val FilmIdentifier: FilmIdentifier?,
    @JvmField val Score: Int?,
    @JvmField val Comment: String?
)
