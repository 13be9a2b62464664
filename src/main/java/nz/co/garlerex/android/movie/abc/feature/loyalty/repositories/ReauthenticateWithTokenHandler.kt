/*
 * Maps an authentication response to its loyalty member and records login state as non-anonymous.
 * The access token comes from the supplied token, not the response, and any missing member, member
 * id, session id or access token throws LoyaltyLoginError.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyToken
import unnamed.LoyaltyMember

internal class ReauthenticateWithTokenHandler(
  private val token: LoyaltyToken,
  private val repository: LoyaltyRepositoryImpl) : (AuthenticateLoyaltyModel) -> LoyaltyMember {

  override fun invoke(response: AuthenticateLoyaltyModel): LoyaltyMember {
    val member = response.loyaltyMember.toDomain()
    val memberId = member?.memberId
    val connectSessionId = response.userSessionId
    val accessToken = token.accessToken

    return if (member == null || memberId == null || connectSessionId == null || accessToken == null) {
      throw LoyaltyRepositoryImpl.LoyaltyLoginError()
    } else {
      // The false argument marks this login as not anonymous.
      repository.updateLoginState(member, memberId, accessToken, connectSessionId, false)

      member
    }
  }
}
