/*
 * Runs when the single retry fails: it logs a warning, logs the loyalty member out, and then
 * re-emits the retry's error.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import timber.log.Timber
import io.reactivex.SingleSource
import io.reactivex.Single

internal class LoginV2RetryErrorHandler(
  private val repository: LoyaltyRepositoryImpl) : (Throwable) -> SingleSource<AuthenticateLoyaltyModel> {

  override fun invoke(t: Throwable): SingleSource<AuthenticateLoyaltyModel> {
    Timber.w("loginV2: Retry failed. Logging out.")
    // andThen makes the error follow completion of the logout; a logout failure replaces it.
    return repository.logoutLoyaltyMember(false)
      .andThen(Single.error<AuthenticateLoyaltyModel>(t))
  }
}
