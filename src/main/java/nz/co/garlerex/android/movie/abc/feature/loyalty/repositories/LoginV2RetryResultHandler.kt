/*
 * Passes the retry's authentication model through unchanged; unlike the first attempt, it neither
 * updates login state nor stores a token.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import io.reactivex.SingleSource
import io.reactivex.Single

internal object LoginV2RetryResultHandler : (AuthenticateLoyaltyModel) -> SingleSource<AuthenticateLoyaltyModel> {

  override fun invoke(retryResponse: AuthenticateLoyaltyModel): SingleSource<AuthenticateLoyaltyModel> {
    return Single.just(retryResponse)
  }
}
