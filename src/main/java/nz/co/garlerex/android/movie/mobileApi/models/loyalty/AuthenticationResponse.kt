package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import org.joda.time.DateTime

/**
 * The token pair of a loyalty sign-in; the access token lasts expiresIn seconds.
 */
data class AuthenticationResponse(
    val accessToken: String?,
    val tokenType: String?,
    val expiresIn: Long,
    val refreshToken: String?
) {

    /**
     * When the access token expires, counted from the time the request was sent.
     */
    fun calculateExpiryDate(requestTime: DateTime): DateTime = requestTime.plusSeconds(expiresIn.toInt())
}
