/*
 * Turns a refreshed loyalty token into the member: it fetches the member with the token's access
 * token, persists the result, then records the login and refreshes details through
 * StoreLoyaltyMemberAndRefresh.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenExceptionReason
import unnamed.LoyaltyMember

internal class LoadRefreshedLoyaltyMember(private val repository: LoyaltyRepositoryImpl) :
    (LoyaltyToken) -> Single<LoyaltyMember> {

    override fun invoke(refreshedToken: LoyaltyToken): Single<LoyaltyMember> {
        val accessToken = refreshedToken.accessToken
        // A null access token throws MISSING_LOYALTY_TOKEN before any request is made.
        if (accessToken == null) {
            val exception = LoyaltyTokenException(LoyaltyTokenExceptionReason.MISSING_LOYALTY_TOKEN)
            throw exception
        }
        // PersistRefreshedMember runs as a side effect and leaves the emitted member unchanged.
        return repository.loyaltyV2Api.getLoyaltyMember(accessToken)
            .doOnSuccess(PersistRefreshedMember(repository))
            .flatMap(StoreLoyaltyMemberAndRefresh(repository))
    }
}
