package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment

/**
 * An error alert for the payment options screen to show.
 */
data class PaymentErrorDialog(val title: String, val message: String)
