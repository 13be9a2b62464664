package nz.co.garlerex.android.movie.mobileApi.models

import org.joda.time.DateTime

/**
 * Sessions of the sales channel between start and end, optionally of one film and some cinemas.
 * The territory goes out as a header, not in the query.
 */
class GetSessionsRequest {
    var salesChannel: String? = null
    var offset: Int? = null
    var territoryId: String? = null
    var filmId: String? = null
    var cinemaId: Array<String>? = null
    var start: DateTime? = null
    var end: DateTime? = null
    var includeStartedSessions: Boolean? = null

    fun toUrlQueryString(): String =
        urlQuery(
            "salesChannel" to salesChannel,
            "offset" to offset,
            "filmId" to filmId,
            "cinemaId" to cinemaId,
            "start" to start,
            "end" to end,
            "includeStartedSessions" to includeStartedSessions
        )
}
