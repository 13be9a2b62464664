/*
 * Chooses how to revalidate the current loyalty member from a pair of request flags. Anonymous
 * members revalidate a cached session or log in anonymously. Otherwise, a request in progress or a
 * failed one sends the flow through the token path, with ValidateSavedMemberErrorHandler as
 * recovery. In every other case a full login runs.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Completable
import io.reactivex.SingleSource
import nz.co.garlerex.android.movie.abc.service.LoyaltyAccessTokenExpiredException
import unnamed.LoyaltyMember

internal class ValidateSavedMemberLambda(val repository: LoyaltyRepositoryImpl, val refreshToken: Boolean)
    : (Pair<Boolean, Boolean?>) -> SingleSource<LoyaltyMember> {
    override fun invoke(p1: Pair<Boolean, Boolean?>): SingleSource<LoyaltyMember> {
        val (requestInProgress, requestFailed) = p1

        // An anonymous member either revalidates the cached session or logs in again
        // with the anonymous member from storage.
        return if (repository.currentMemberData.anonymous)
            repository.cachedUserSessionId
                    ?.let { repository.revalidateLoyaltyMember(true) }
                    ?: repository.loginAnonymousMember(repository.storage.anonymousLoyaltyMember?.memberId)
        else {
            when {
                // The infix or evaluates both operands, so a null requestFailed throws through !!
                // even when requestInProgress is true.
                requestInProgress or requestFailed!! ->
                // When a refresh is requested, raise the expiry error so that the error handler refreshes the token.
                Completable.defer {
                    if (refreshToken) throw LoyaltyAccessTokenExpiredException()
                    Completable.complete()
                }
                        .andThen(repository.getLoyaltyTokenAndRefreshIfNeeded())
                        .flatMap(ReauthenticateValidToken(repository))
                        .onErrorResumeNext(ValidateSavedMemberErrorHandler(repository))

                else -> {
                    // A non-anonymous member is expected to have cached loyalty member data here.
                    val member = repository.currentMemberData.loyaltyMember!!

                    // The password falls back to the stored one when the current member data has
                    // none.
                    repository.loginLoyaltyMember(
                            repository.getLoyaltyMemberLogin(member),
                            repository.currentMemberData.password ?: repository.storage.storedPassword,
                            true
                    )
                }
            }
        }
    }
}
