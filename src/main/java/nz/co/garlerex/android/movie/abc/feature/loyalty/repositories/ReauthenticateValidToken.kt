/*
 * Reauthentication step for a token already known to be valid: it delegates straight to the
 * repository's reauthenticateWithToken and emits that member.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import unnamed.LoyaltyMember

internal class ReauthenticateValidToken(private val repository: LoyaltyRepositoryImpl) :
    (LoyaltyToken) -> Single<LoyaltyMember> {

    override fun invoke(validToken: LoyaltyToken): Single<LoyaltyMember> =
        repository.reauthenticateWithToken(validToken)
}
