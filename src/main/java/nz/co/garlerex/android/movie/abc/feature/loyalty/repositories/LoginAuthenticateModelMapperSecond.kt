package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import unnamed.LoyaltyMember

internal object LoginAuthenticateModelMapperSecond : (AuthenticateLoyaltyModel) -> LoyaltyMember {
    /**
     * Used by the non-anonymous V2 login; performs the same conversion as
     * LoginAuthenticateModelMapper.
     */
    override fun invoke(authResponse: AuthenticateLoyaltyModel) = authResponse.loyaltyMember.toDomain() ?: throw LoyaltyRepositoryImpl.LoyaltyLoginError()
}
