/*
 * Ignores the Response and returns the member given at construction; SetPushTokenMapper uses it to
 * pass the new member on.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import unnamed.LoyaltyMember

internal class ReturnNewMemberMapper(private val newMember: LoyaltyMember) : (Response) -> LoyaltyMember {
    override fun invoke(it: Response) = newMember
}
