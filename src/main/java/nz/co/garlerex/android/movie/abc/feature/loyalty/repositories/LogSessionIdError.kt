/*
 * Error callback that logs the throwable through Timber and otherwise ignores it.
 */
package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories

import timber.log.Timber

internal object LogSessionIdError : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        Timber.e(error)
    }

}
