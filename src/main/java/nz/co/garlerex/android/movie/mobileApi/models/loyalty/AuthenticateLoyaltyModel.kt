/*
 * Bundles a loyalty token, a member and a session id, any of which may be null.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class AuthenticateLoyaltyModel(
        val loyaltyToken: LoyaltyToken?,
        val loyaltyMember: LoyaltyMemberV2Entity?,
        val userSessionId: String?
)
