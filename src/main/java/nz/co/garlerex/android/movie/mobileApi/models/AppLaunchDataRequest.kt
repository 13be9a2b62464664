package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Represents a request for app launch data.
 */
data class AppLaunchDataRequest(val connectApiToken: String)
