package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

import unnamed.Logger2

internal object ShowPostChargeErrorAlertFailureHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Logs the error and does not rethrow it.
        Logger2.d(error)
    }
}
