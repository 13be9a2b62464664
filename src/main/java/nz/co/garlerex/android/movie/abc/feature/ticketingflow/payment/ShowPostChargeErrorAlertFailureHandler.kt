/*
 * A failure callback that only logs the throwable at debug level through Timber.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import timber.log.Timber

internal object ShowPostChargeErrorAlertFailureHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        Timber.d(error)
    }
}
