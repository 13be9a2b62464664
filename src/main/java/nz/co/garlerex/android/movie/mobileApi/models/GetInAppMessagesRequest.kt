package nz.co.garlerex.android.movie.mobileApi.models

/**
 * The messages meant for this version of the app.
 */
data class GetInAppMessagesRequest(val currentVersion: String?) {

    fun toUrlQueryString(): String = urlQuery("currentVersion" to currentVersion)
}
