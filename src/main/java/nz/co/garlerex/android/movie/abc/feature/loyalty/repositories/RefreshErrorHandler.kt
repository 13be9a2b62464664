/*
 * Recovers from a failed token refresh by error type: unrecoverable login errors log the member
 * out and then re-emit the same error; token errors fall back to revalidating the saved member,
 * then store and refresh it; anything else passes through unchanged.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyTokenException
import unnamed.LoyaltyMember

internal class RefreshErrorHandler(private val repository: LoyaltyRepositoryImpl) :
    (Throwable) -> Single<LoyaltyMember> {

    override fun invoke(throwable: Throwable): Single<LoyaltyMember> {
        return when (throwable) {
            is UnrecoverableLoginErrorException -> {
                // The error is emitted only after logout completes.
                repository.logoutLoyaltyMember(false)
                    .andThen(Single.error<LoyaltyMember>(throwable))
            }
            is LoyaltyTokenException -> {
                // A validation failure propagates instead of being swallowed.
                repository.validateSavedMember(false).flatMap(StoreLoyaltyMemberAndRefresh(repository))
            }
            else -> Single.error<LoyaltyMember>(throwable)
        }
    }
}
