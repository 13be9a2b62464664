/*
 * Handles a successful V2 authentication response. An EXTERNAL request that has a token but no
 * member yet is passed straight through. A complete response updates login state, stores the
 * loyalty token, turns on Airship notifications for members with an email, registers the push
 * token and emits the original response. An incomplete response fails with LoyaltyLoginError.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import com.urbanairship.UAirship
import nz.co.garlerex.android.framework.service.responses.loyalty.toDomain
import nz.co.garlerex.android.movie.abc.feature.airship.AirshipAutoPilot
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateType
import unnamed.PushNotificationSubscription as PushToken
import io.reactivex.SingleSource
import io.reactivex.Single

internal class LoginV2AuthenticatedHandler(
  private val request: AuthenticateLoyaltyRequest,
  private val repository: LoyaltyRepositoryImpl,
  private val isAnonymous: Boolean) : (AuthenticateLoyaltyModel) -> SingleSource<AuthenticateLoyaltyModel> {

  override fun invoke(response: AuthenticateLoyaltyModel): SingleSource<AuthenticateLoyaltyModel> {
    val loyaltyToken = response.loyaltyToken
    val accessToken = response.loyaltyToken?.accessToken
    val member = response.loyaltyMember.toDomain()
    val memberId = member?.memberId
    val connectMemberSessionId = response.userSessionId
    // The EXTERNAL check runs first, so a member-less external response is returned even though
    // memberId is null.
    return if (request.authenticationType == AuthenticateType.EXTERNAL && member == null && loyaltyToken != null) {
      // External authentication without a member yet, return response
      Single.just(response)
    } else if (loyaltyToken != null && connectMemberSessionId != null && accessToken != null && memberId != null) {
      // member!! cannot throw here, because memberId is non-null only when member is non-null.
      repository.updateLoginState(member!!, memberId, accessToken, connectMemberSessionId, isAnonymous)
      repository.storage.storeLoyaltyToken(loyaltyToken)
      // A null or empty email skips the Airship setup and contact identify, but push-token
      // registration below still runs.
      if(!member.email.isNullOrEmpty()) {
        AirshipAutoPilot.setNotificationsEnabled(true)
        AirshipAutoPilot.setInAutomationPaused(false)
        UAirship.shared().contact.identify(memberId)
      }
      // LoginV2ResponseHandler drops the push-token response and emits the authentication response
      // instead.
      repository.setMemberPushToken(PushToken(repository.pushService.registrationId), member, repository.cachedUserSessionId)
        .map(LoginV2ResponseHandler(response))
    } else {
      Single.error(LoyaltyRepositoryImpl.LoyaltyLoginError())
    }
  }
}
