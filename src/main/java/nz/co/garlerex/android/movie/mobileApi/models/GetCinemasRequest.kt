/*
 * Query for the cinema list, with the client id as its only parameter.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class GetCinemasRequest(val clientId: String?) {

    fun toUrlQueryString(): String = urlQuery("clientId" to clientId)
}
