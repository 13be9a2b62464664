package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import unnamed.LoyaltyMember

/**
 * Discards the Response and returns the LoyaltyMember given at construction, so a known member
 * passes through a call.
 */
internal class ReturnMemberMapper(private val member: LoyaltyMember) : (Response) -> LoyaltyMember {
  override fun invoke(it: Response) = member
}
