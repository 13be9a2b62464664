/*
 * A success callback that takes a Long value and does nothing with it.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

internal object ShowNetworkErrorAlertSuccessHandler : (Long) -> Unit {
    override fun invoke(value: Long) {
    }
}
