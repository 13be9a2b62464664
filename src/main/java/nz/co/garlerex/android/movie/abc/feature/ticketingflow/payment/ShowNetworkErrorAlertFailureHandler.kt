/*
 * A failure callback that receives a throwable and ignores it entirely.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

internal object ShowNetworkErrorAlertFailureHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
