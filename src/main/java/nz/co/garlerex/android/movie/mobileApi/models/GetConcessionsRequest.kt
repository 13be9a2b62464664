/*
 * Query for a cinema's concessions, optionally for one session.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class GetConcessionsRequest(
    val cinemaId: String,
    val sessionId: String?,
    val clientId: String?,
    val cinemaOperatorCode: String
) {

    /**
     * An empty operator code is passed to urlQuery as null, as an absent sessionId or clientId
     * would be.
     */
    fun toUrlQueryString(): String =
        urlQuery(
            "cinemaId" to cinemaId,
            "sessionId" to sessionId,
            "clientId" to clientId,
            "cinemaOperatorCode" to cinemaOperatorCode.ifEmpty { null }
        )
}
