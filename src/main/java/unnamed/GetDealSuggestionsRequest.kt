/*
 * Carries a cinema id with optional concession and session arrays, comparing and hashing the
 * arrays by their contents.
 */
package unnamed

data class GetDealSuggestionsRequest(
    var cinemaId: String?,
    var concessions: Array<ConcessionEntity>? = null,
    var sessions: Array<SessionEntity>? = null
) {
    // Arrays are compared by content
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetDealSuggestionsRequest

        if (cinemaId != other.cinemaId) return false
        if (!concessions.contentEquals(other.concessions)) return false
        if (!sessions.contentEquals(other.sessions)) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0, so an all-null request hashes to 0.
        var result = cinemaId?.hashCode() ?: 0
        result = 31 * result + (concessions?.contentHashCode() ?: 0)
        result = 31 * result + (sessions?.contentHashCode() ?: 0)
        return result
    }
}
