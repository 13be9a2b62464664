package nz.co.garlerex.android.movie.mobileApi.models

/**
 * The request got no answer from the server (no connection, time-out).
 */
class GeneralConnectionError(cause: Throwable? = null) : RuntimeException(cause)
