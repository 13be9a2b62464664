/*
 * Records the current time as the member's last login, skipped when memberId is null, then emits
 * the same member once refreshMemberDetails completes; a refresh error fails the Single.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import org.joda.time.DateTime
import unnamed.LoyaltyMember

internal class StoreLoyaltyMemberAndRefresh(private val repository: LoyaltyRepositoryImpl) :
    (LoyaltyMember) -> Single<LoyaltyMember> {

    override fun invoke(loyaltyMember: LoyaltyMember): Single<LoyaltyMember> {
        loyaltyMember.memberId?.let { repository.storage.setLastLoginForMember(it, DateTime.now()) }
        return repository.refreshMemberDetails()
            .toSingle { loyaltyMember }
    }
}
