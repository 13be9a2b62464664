package nz.co.garlerex.android.movie.mobileApi.models

/**
 * The bookings of the user session; children are merged into their parent bookings.
 */
class GetBookingsRequest {
    var userSessionId: String? = null

    fun toUrlQueryString(): String = urlQuery("userSessionId" to userSessionId, "mergeChildren" to true)
}
