/*
 * Refreshes member details and then emits the member it was given, so the member's value passes
 * through the refresh.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import unnamed.LoyaltyMember
import io.reactivex.SingleSource

internal class RefreshMemberDetailsHandler(
  private val repository: LoyaltyRepositoryImpl) : (LoyaltyMember) -> SingleSource<out Any> {

  override fun invoke(loyaltyMember: LoyaltyMember): SingleSource<out Any> {
    return repository
      .refreshMemberDetails()
      .toSingle { loyaltyMember }
  }
}
