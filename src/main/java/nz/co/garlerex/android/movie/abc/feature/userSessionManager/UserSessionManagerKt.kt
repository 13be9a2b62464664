/*
 * Wraps a token-based request so that an authorization failure leads to one token refresh and one
 * repeat of the request. Each function reads the first token emitted by userSessionToken and runs
 * the action with it. On a matching ResponseError status it calls refreshToken() and runs the
 * action again with the new token.
 */
@file:JvmName("UserSessionManagerKt")

package nz.co.garlerex.android.movie.abc.feature.userSessionManager

import java.net.HttpURLConnection
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.get
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleResumeNext

fun <T> UserSessionManager.sendWithRetry(actionWithToken: (UserSessionToken) -> Single<T>): Single<T> {
    // firstOrError uses only the token current at subscription; if the stream completes without
    // emitting, the Single fails with NoSuchElementException.
    return SingleFlatMap((userSessionToken as Observable<Optional<UserSessionToken>>).firstOrError()) { optionalToken: Optional<UserSessionToken> ->
        optionalToken
            .get()
            ?.let { token ->
                SingleResumeNext(actionWithToken(token.copy(orderSessionId = orderId ?: ""))) { error: Throwable ->
                    when ((error as? ResponseError)?.statusCode) {
                        // Only 401 and 403 lead to a refresh; other statuses, and errors that are
                        // not ResponseError, are passed on unchanged.
                        HttpURLConnection.HTTP_UNAUTHORIZED,
                        HttpURLConnection.HTTP_FORBIDDEN -> {
                            // Any failure of the refresh or of the second attempt, such as a
                            // second 401, becomes AuthenticationFailedAfterAuthenticationError
                            // wrapping that cause.
                            SingleResumeNext(SingleFlatMap(refreshToken() as Single<UserSessionToken>, actionWithToken)) {
                                Single.error(
                                    UserSessionManager.AuthenticationFailedAfterAuthenticationError(
                                        it
                                    )
                                )
                            }
                        }
                        else -> Single.error(error)
                    }
                }
            }
    }
}

/**
 * Unlike sendWithRetry, orderSessionId is not replaced with orderId, 400 also leads to a refresh,
 * and an absent token goes straight to refreshToken() before the action runs.
 */
fun <T> UserSessionManager.sendWithUserSessionIdRetry(actionWithToken: (UserSessionToken) -> Single<T>): Single<T> {
  return SingleFlatMap((userSessionToken as Observable<Optional<UserSessionToken>>).firstOrError()) { optionalToken: Optional<UserSessionToken> ->
    optionalToken
      .get()
      ?.let { token ->
        SingleResumeNext(actionWithToken(token)) { error: Throwable ->
          (error as? ResponseError)?.statusCode?.let { statusCode ->
            when (statusCode) {
              // Errors with no ResponseError status, and unlisted codes, pass through unchanged.
              HttpURLConnection.HTTP_BAD_REQUEST,
              HttpURLConnection.HTTP_UNAUTHORIZED,
              HttpURLConnection.HTTP_FORBIDDEN -> {
                SingleResumeNext(SingleFlatMap(refreshToken() as Single<UserSessionToken>, actionWithToken)) {
                  Single.error(
                      UserSessionManager.AuthenticationFailedAfterAuthenticationError(
                          it
                      )
                  )
                }
              }
              else -> Single.error(error)
            }
          } ?: Single.error(error)
        }
      }
      ?: SingleFlatMap(refreshToken() as Single<UserSessionToken>, actionWithToken)
  }
}
