/*
 * Same mapping as MapAuthenticatedMember: converts the authentication response's member to the
 * domain model and throws LoyaltyLoginError when the result is null.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import unnamed.LoyaltyMember

internal object MapAuthenticatedMemberFallback : (AuthenticateLoyaltyModel) -> LoyaltyMember {
    override fun invoke(it: AuthenticateLoyaltyModel): LoyaltyMember {
        return it.loyaltyMember.toDomain() ?: throw LoyaltyRepositoryImpl.LoyaltyLoginError()
    }
}
