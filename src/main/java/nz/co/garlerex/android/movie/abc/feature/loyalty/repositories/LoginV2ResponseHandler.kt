/*
 * Ignores the push-token response and returns the authentication model it was built with, so the
 * chain still emits the login result.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel

internal class LoginV2ResponseHandler(
  private val response: AuthenticateLoyaltyModel) : (Response) -> AuthenticateLoyaltyModel {

  override fun invoke(pushTokenResponse: Response): AuthenticateLoyaltyModel {
    return response
  }
}
