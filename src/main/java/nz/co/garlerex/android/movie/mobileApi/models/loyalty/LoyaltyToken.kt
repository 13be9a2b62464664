package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import org.joda.time.DateTime as DateValue

/**
 * Every field is nullable, so callers must check before using the token.
 */
data class LoyaltyToken(
        val accessToken: String?,
        val tokenType: String?,
        val expiryDate: DateValue?,
        val refreshToken: String?
)
