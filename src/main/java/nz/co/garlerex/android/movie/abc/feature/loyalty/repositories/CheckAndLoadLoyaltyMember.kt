/*
 * Checks a pair of flags (saved loyalty token, authenticated) and, when at least one holds,
 * fetches the loyalty token, refreshed if needed, then loads the member through
 * LoadRefreshedLoyaltyMember.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenExceptionReason
import unnamed.LoyaltyMember

internal class CheckAndLoadLoyaltyMember(private val repository: LoyaltyRepositoryImpl) :
    (Pair<Boolean, Boolean?>) -> Single<LoyaltyMember> {

    override fun invoke(flags: Pair<Boolean, Boolean?>): Single<LoyaltyMember> {
        val (hasLoyaltyToken, hasAuthenticated) = flags
        // Either flag is enough to go on loading the member
        if (!(hasAuthenticated!! || hasLoyaltyToken)) {
            val exception =
                LoyaltyTokenException(LoyaltyTokenExceptionReason.MISSING_LOYALTY_TOKEN)
            throw exception
        }
        return repository.getLoyaltyTokenAndRefreshIfNeeded()
            .flatMap(LoadRefreshedLoyaltyMember(repository))
    }
}
