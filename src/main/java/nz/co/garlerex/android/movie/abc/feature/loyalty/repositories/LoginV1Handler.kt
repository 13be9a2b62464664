/*
 * Turns a validate-member result into the next step of a login. On an OK result with a member,
 * member id, session token and request session id all present, it updates login state, stores the
 * login and password, registers the push token and maps that result through ReturnMemberMapper
 * built with the member. Any other outcome becomes an error Single, with the error type chosen by
 * result code and by whether the login was automatic.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import com.android.volley.VolleyError
import nz.co.garlerex.android.framework.service.requests.ValidateMemberRequest
import nz.co.garlerex.android.movie.abc.service.UnrecoverableLoginErrorException
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode
import unnamed.PushNotificationSubscription as PushToken
import io.reactivex.SingleSource
import io.reactivex.Single
import unnamed.LoyaltyModel as ValidateMemberResult

internal class LoginV1Handler(
  private val automaticLogin: Boolean,
  private val request: ValidateMemberRequest,
  private val repository: LoyaltyRepositoryImpl,
  private val anonymous: Boolean,
  private val login: String,
  private val password: String) : (ValidateMemberResult) -> SingleSource<out Any> {

  override fun invoke(response: ValidateMemberResult): SingleSource<out Any> {
    val resultCode = response.resultCode
    return when (resultCode) {
      ResultCode.OK -> {
        val member = response.member
        val memberId = member?.memberId
        val connectMemberSessionId = request.userSessionId
        // All four values must be non-null, and any gap yields LoyaltyLoginError; this check is
        // what guards the later sessionToken!! read.
        if (member != null && memberId != null && response.sessionToken != null && connectMemberSessionId != null) {
          repository.updateLoginState(member, memberId, response.sessionToken!!, connectMemberSessionId, anonymous)
          repository.storeCredentials(login, password)
          // The session id comes from the repository's cache rather than from the request.
          repository.setMemberPushToken(PushToken(repository.pushService.registrationId), member, repository.cachedUserSessionId)
            .map(ReturnMemberMapper(member))
        } else Single.error(LoyaltyRepositoryImpl.LoyaltyLoginError())
      }
      // Only these three credential failures depend on automaticLogin.
      ResultCode.MemberNotFound, ResultCode.MemberPasswordIncorrect,
      ResultCode.MemberEmailIncorrect -> {
        // Automatic logins fail with UnrecoverableLoginErrorException, while manual ones get a
        // VolleyError carrying the result code name.
        if (automaticLogin) {
          Single.error(UnrecoverableLoginErrorException())
        } else {
          Single.error(VolleyError(resultCode?.name))
        }
      }
      else -> Single.error(VolleyError(resultCode?.name))
    }
  }
}
