package nz.co.garlerex.android.movie.mobileApi.models

/**
 * The server answered with an error status; [response] is the body text.
 */
class ResponseError(val statusCode: Int, val response: String?) : RuntimeException("HTTP $statusCode: $response")
