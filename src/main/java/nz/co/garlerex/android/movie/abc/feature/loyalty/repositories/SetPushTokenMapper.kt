/*
 * Takes the member from a login, stores its image when one is present, then calls
 * setMemberPushToken with null, the old member and the old uid, and emits the new member when that
 * call's Response arrives.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.LoyaltyMember
import io.reactivex.SingleSource

internal class SetPushTokenMapper(private val impl: LoyaltyRepositoryImpl,
                                 private val oldMember: LoyaltyMember?,
                                 private val oldUid: String?) : (LoyaltyMember) -> SingleSource<out Any> {
    override fun invoke(newMember: LoyaltyMember): SingleSource<out Any> {
        newMember.memberImage?.let { impl.storeMemberImage(it) }
        return impl.setMemberPushToken(null, oldMember, oldUid)
                .map(ReturnNewMemberMapper(newMember))
    }

}
