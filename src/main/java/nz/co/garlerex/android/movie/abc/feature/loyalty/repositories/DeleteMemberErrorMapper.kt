/*
 * Absorbs a failure from deleting a member: it logs the throwable at debug level through Timber
 * and lets the chain go on with a new Response.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import nz.co.garlerex.android.framework.service.responses.Response
import io.reactivex.Single
import timber.log.Timber
import io.reactivex.SingleSource

internal object DeleteMemberErrorMapper : (Throwable) -> SingleSource<Response> {
    override fun invoke(throwable: Throwable): SingleSource<Response> {
        Timber.d(throwable)
        return Single.just(Response())
    }
}
