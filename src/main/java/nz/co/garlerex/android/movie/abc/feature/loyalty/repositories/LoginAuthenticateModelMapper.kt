package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import unnamed.LoyaltyMember

internal object LoginAuthenticateModelMapper : (AuthenticateLoyaltyModel) -> LoyaltyMember {
    /**
     * Used by the anonymous V2 login; keeps only the converted member.
     */
    override fun invoke(it: AuthenticateLoyaltyModel) = it.loyaltyMember.toDomain() ?: throw LoyaltyRepositoryImpl.LoyaltyLoginError()

}
