/*
 * Saves a refreshed token, then reauthenticates with it. Storing happens when invoke runs, before
 * the returned Single is subscribed, so the token is kept even if reauthentication fails.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import unnamed.LoyaltyMember

internal class StoreAndReauthenticate(private val repository: LoyaltyRepositoryImpl) :
    (LoyaltyToken) -> Single<LoyaltyMember> {

    override fun invoke(refreshedToken: LoyaltyToken): Single<LoyaltyMember> {
        repository.storage.storeLoyaltyToken(refreshedToken)
        return repository.reauthenticateWithToken(refreshedToken)
    }
}
