package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import io.reactivex.Single as AsyncResult
import timber.log.Timber
import io.reactivex.SingleSource as ResultListener

internal object DeleteMemberErrorMapper : (Throwable) -> ResultListener<Response> {
    override fun invoke(throwable: Throwable): ResultListener<Response> {
        Timber.d(throwable)
        // A failed delete is logged and then reported as a success with an empty Response.
        return AsyncResult.just(Response())
    }
}
