package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Films of the sales channel, shown at the given cinemas (at any cinema when none are given).
 */
class GetFilmsRequest {
    var salesChannel: String? = null
    var cinemaId: Array<String>? = null
    var userSessionId: String? = null

    fun toUrlQueryString(): String =
        urlQuery("salesChannel" to salesChannel, "cinemaId" to cinemaId, "userSessionId" to userSessionId)
}
