/*
 * Builds the query string for fetching one booking by user session and cinema.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class GetSingleBookingRequest(val userSessionId: String?, val cinemaId: String?) {

    fun toUrlQueryString(): String {
        val query = StringBuilder()
        query.append("?")
        // Null or empty values are left out, and each added pair ends with & so that
        // mergeChildren=true can always follow it.
        if (!userSessionId.isNullOrEmpty()) {
            query.append("userSessionId=" + userSessionId + "&")
        }
        if (!cinemaId.isNullOrEmpty()) {
            query.append("CinemaId=" + cinemaId + "&")
        }
        // For example, with no userSessionId and cinemaId "5" the result is
        // ?CinemaId=5&mergeChildren=true.
        query.append("mergeChildren=true")
        return query.toString()
    }
}
