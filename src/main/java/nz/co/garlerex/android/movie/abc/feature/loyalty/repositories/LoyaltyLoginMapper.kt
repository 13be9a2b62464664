/*
 * Chooses a login route from the login type and two flags, shouldUpgrade and loginV2Enabled, then
 * calls LoyaltyRepositoryImpl: either loginV1, or a request built by buildAuthenticateV2Request
 * and sent with loginV2, whose response is mapped to a LoyaltyMember.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import kotlin.Pair
import io.reactivex.SingleSource

internal class LoyaltyLoginMapper(private val type: LoyaltyRepository.LoyaltyLoginType,
                                 private val impl: LoyaltyRepositoryImpl,
                                 private val login: String,
                                 private val password: String,
                                 private val automaticLogin: Boolean) : (Pair<Boolean, Boolean>) -> SingleSource<out Any> {
      override fun invoke(y: Pair<Boolean, Boolean>): SingleSource<out Any> {
        val (shouldUpgrade, loginV2Enabled) = y

        // Anonymous logins ignore shouldUpgrade, so only loginV2Enabled decides the route, and
        // loginV2 gets true as its second argument.
        return if (type.isAnonymous()) {
          if (!loginV2Enabled) {
            impl.loginV1(login, password, type, automaticLogin)
          } else {
            val request: AuthenticateLoyaltyRequest = impl.buildAuthenticateV2Request(login,
                password, type)

            impl.loginV2(request, true)
              .map(LoginAuthenticateModelMapper)
          }
        } else {
          // For other types either flag leads to V2; for example, shouldUpgrade true with
          // loginV2Enabled false still calls loginV2, with false.
          if (!loginV2Enabled && !shouldUpgrade) {
            impl.loginV1(login, password, type, automaticLogin)
          } else {
            val request: AuthenticateLoyaltyRequest = impl.buildAuthenticateV2Request(login,
                password, type)

            impl.loginV2(request, false)
              .map(LoginAuthenticateModelMapperSecond)
          }
        }
      }
    }
