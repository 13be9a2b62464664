/*
 * Immutable holder of an access token, its type, expiry time and refresh token; every field may be
 * null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import org.joda.time.DateTime

data class LoyaltyToken(
        val accessToken: String?,
        val tokenType: String?,
        val expiryDate: DateTime?,
        val refreshToken: String?
)
