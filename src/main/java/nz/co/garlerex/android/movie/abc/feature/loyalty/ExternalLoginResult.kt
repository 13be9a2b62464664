/*
 * Carries the access token, token payload and loyalty member from an external login together in
 * one value; any of the three may be null.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenPayload
import unnamed.LoyaltyMember

data class ExternalLoginResult(
    val accessToken: String?,
    val tokenPayload: LoyaltyTokenPayload?,
    val member: LoyaltyMember?
)
