/*
 * Stores the member image when present and always stores the member; a null image skips only the
 * image step.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.LoyaltyMember

internal class RefreshMemberImageHandler(
  private val repository: LoyaltyRepositoryImpl) : (LoyaltyMember) -> Unit {

  override fun invoke(member: LoyaltyMember) {
    member.memberImage?.let { repository.storeMemberImage(it) }
    repository.storeMember(member)
  }
}
