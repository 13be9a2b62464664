/*
 * Maps an error raised while validating the saved member to a recovery Single, for use with
 * onErrorResumeNext. A LoyaltyTokenException leads to a new V2 login when both a stored user ID
 * and a stored password exist. An expired access token is refreshed with the stored refresh token,
 * or replaced by a V2 login when no refresh token is available. Any other error is re-emitted
 * unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import io.reactivex.SingleSource
import nz.co.garlerex.android.framework.service.requests.RefreshLoyaltyTokenRequest
import nz.co.garlerex.android.movie.abc.service.LoyaltyAccessTokenExpiredException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenException
import unnamed.LoyaltyMember

/**
 * Recovers from token errors while validating the saved member, either by logging in again
 * with the stored credentials or by refreshing the loyalty token.
 */
internal class ValidateSavedMemberErrorHandler(private val repository: LoyaltyRepositoryImpl) : (Throwable) -> SingleSource<LoyaltyMember> {
    override fun invoke(ex: Throwable): SingleSource<LoyaltyMember> =
        when {
            // Both stored credentials must be non-null for this branch; otherwise a
            // LoyaltyTokenException is tested against the later branches instead.
            ex is LoyaltyTokenException && repository.storage.storedUserID != null && repository.storage.storedPassword != null ->
                repository.buildAuthenticateV2Request(
                    repository.storage.storedUserID,
                    repository.storage.storedPassword,
                    repository.getLoyaltyMemberType())
                        .let { request -> repository.loginV2(request, false) }
                        .map(MapAuthenticatedMember)
            // When there is no stored token or it has no refresh token, the ?. chain yields null
            // and the elvis falls back to a V2 login mapped by MapAuthenticatedMemberFallback.
            ex is LoyaltyAccessTokenExpiredException ->
                repository.storage.loyaltyToken?.refreshToken
                        ?.let { token -> repository.loyaltyV2Api.refreshLoyaltyToken(RefreshLoyaltyTokenRequest(token)) }
                        ?.flatMap(StoreAndReauthenticate(repository))
                        ?:
                repository.buildAuthenticateV2Request(
                    repository.storage.storedUserID,
                    repository.storage.storedPassword,
                    repository.getLoyaltyMemberType()
                ).let { request ->
                    repository
                            .loginV2(
                                request,
                                false
                            ).map(MapAuthenticatedMemberFallback)
                }
            else -> Single.error(ex)
        }
}
