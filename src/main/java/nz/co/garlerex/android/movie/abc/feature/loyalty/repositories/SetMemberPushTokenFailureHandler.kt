/*
 * Logs a failed push-token update and replaces it with an empty Response, so the surrounding
 * Single succeeds instead of erroring.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import io.reactivex.Single
import nz.co.garlerex.android.framework.service.responses.Response
import timber.log.Timber

internal object SetMemberPushTokenFailureHandler : (Throwable) -> Single<Response> {
    override fun invoke(error: Throwable): Single<Response> {
        Timber.e(error)
        return Single.just(Response())  // Failing gracefully.
    }
}
