/*
 * Builds the V2 login chain: it authenticates, then runs LoginV2AuthenticatedHandler, sends any
 * error to LoginV2RetryHandler, and finally applies LoginV2SsoHandler on success.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import io.reactivex.SingleSource

internal class LoginV2Handler(
  private val repository: LoyaltyRepositoryImpl,
  private val request: AuthenticateLoyaltyRequest,
  private val isAnonymous: Boolean) : (Boolean) -> SingleSource<AuthenticateLoyaltyModel> {

  /**
   * Because onErrorResumeNext follows flatMap, a LoyaltyLoginError from the handler can also
   * trigger a retry. doOnSuccess comes last, so it also runs for retried results, and those skip
   * LoginV2AuthenticatedHandler.
   */
  override fun invoke(ssoEnabled: Boolean): SingleSource<AuthenticateLoyaltyModel> {
    return repository.newMobileApi
      .authenticate(request, null)
      .flatMap(LoginV2AuthenticatedHandler(request, repository, isAnonymous))
      .onErrorResumeNext(LoginV2RetryHandler(repository, request))
      .doOnSuccess(LoginV2SsoHandler(ssoEnabled, repository, request))
  }
}
