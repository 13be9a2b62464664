package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyModel
import com.android.volley.VolleyError
import java.net.HttpURLConnection
import nz.co.garlerex.android.movie.abc.service.LoyaltyAccessTokenExpiredException
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.AuthenticateLoyaltyRequest
import timber.log.Timber
import io.reactivex.SingleSource
import io.reactivex.Single

// Retries authentication once after a 400/401/403 response or an expired access token.
internal class LoginV2RetryHandler(
  private val repository: LoyaltyRepositoryImpl,
  private val request: AuthenticateLoyaltyRequest) : (Throwable) -> SingleSource<AuthenticateLoyaltyModel> {

  /**
   * Null for non-Volley errors or when there is no network response. Null never matches the listed
   * statuses.
   */
  override fun invoke(t: Throwable): SingleSource<AuthenticateLoyaltyModel> {
    val errorCode = (t as? VolleyError)?.networkResponse?.statusCode

    // Pass the error on unless it is a client error or an expired token, or if a retry was already attempted
    return if (!listOf(HttpURLConnection.HTTP_BAD_REQUEST, HttpURLConnection.HTTP_UNAUTHORIZED, HttpURLConnection.HTTP_FORBIDDEN).contains(errorCode)
      && t !is LoyaltyAccessTokenExpiredException || repository.retryAttempted) {
      // && binds before ||. The error passes on when it is neither 400/401/403 nor an expired
      // token, or whenever a retry was already made.
      Single.error(t)
    } else {
      // Set before retrying. Nothing here clears it, so later failures on this repository pass
      // straight through.
      repository.retryAttempted = true
      Timber.i("loginV2: Authentication failed. Retrying once.")
      repository.newMobileApi.authenticate(request, null)
        .flatMap(LoginV2RetryResultHandler)
        .onErrorResumeNext(LoginV2RetryErrorHandler(repository))
    }
  }
}
