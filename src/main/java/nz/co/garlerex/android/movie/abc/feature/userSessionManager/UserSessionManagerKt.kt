@file:JvmName("UserSessionManagerKt")

package nz.co.garlerex.android.movie.abc.feature.userSessionManager

import java.net.HttpURLConnection
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError
import io.reactivex.internal.operators.single.SingleFlatMap as lc5
import io.reactivex.Observable
import io.reactivex.Single as vb5
import io.reactivex.internal.operators.single.SingleResumeNext as zc5

/**
 * Adds orderId (or "" when it is null) as orderSessionId to the stored token. A 401 or 403
 * response triggers one refreshToken and a single retry. Other errors pass through unchanged.
 */
fun <T> UserSessionManager.sendWithRetry(actionWithToken: (UserSessionToken) -> vb5<T>): vb5<T> {
    return lc5((userSessionToken as Observable<Optional<UserSessionToken>>).firstOrError()) { optionalToken: Optional<UserSessionToken> ->
        optionalToken
            .get()
            ?.let { token ->
                zc5(actionWithToken(token.copy(orderSessionId = orderId ?: ""))) { error: Throwable ->
                    when ((error as? ResponseError)?.statusCode) {
                        HttpURLConnection.HTTP_UNAUTHORIZED,
                        HttpURLConnection.HTTP_FORBIDDEN -> {
                            // A failure of the retry is wrapped in
                            // AuthenticationFailedAfterAuthenticationError and not retried again.
                            zc5(lc5(refreshToken() as vb5<UserSessionToken>, actionWithToken)) {
                                vb5.error(
                                    UserSessionManager.AuthenticationFailedAfterAuthenticationError(
                                        it
                                    )
                                )
                            }
                        }
                        else -> vb5.error(error)
                    }
                }
            }
    }
}

/**
 * Sends the token as stored. A 400 also triggers a refresh, and a missing token goes straight to
 * refreshToken.
 */
fun <T> UserSessionManager.sendWithUserSessionIdRetry(actionWithToken: (UserSessionToken) -> vb5<T>): vb5<T> {
  return lc5((userSessionToken as Observable<Optional<UserSessionToken>>).firstOrError()) { optionalToken: Optional<UserSessionToken> ->
    optionalToken
      .get()
      ?.let { token ->
        zc5(actionWithToken(token)) { error: Throwable ->
          (error as? ResponseError)?.statusCode?.let { statusCode ->
            when (statusCode) {
              // Errors with no ResponseError status pass through. Unlisted codes are thrown from
              // the handler.
              HttpURLConnection.HTTP_BAD_REQUEST,
              HttpURLConnection.HTTP_UNAUTHORIZED,
              HttpURLConnection.HTTP_FORBIDDEN -> {
                zc5(lc5(refreshToken() as vb5<UserSessionToken>, actionWithToken)) {
                  vb5.error(
                      UserSessionManager.AuthenticationFailedAfterAuthenticationError(
                          it
                      )
                  )
                }
              }
              else -> throw error
            }
          } ?: vb5.error(error)
        }
      }
      ?: lc5(refreshToken() as vb5<UserSessionToken>, actionWithToken)
  }
}
