/*
 * Runs after a successful V2 login and stores the request's identifier and secret as credentials
 * only when SSO is disabled. With SSO enabled, nothing is stored.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest

internal class LoginV2SsoHandler(
  private val ssoEnabled: Boolean,
  private val repository: LoyaltyRepositoryImpl,
  private val request: AuthenticateLoyaltyRequest) : (AuthenticateLoyaltyModel) -> Unit {

  override fun invoke(model: AuthenticateLoyaltyModel) {
    if (!ssoEnabled) {
      repository.storage.storeCredentials(request.identifier, request.secret)
    }
  }
}
