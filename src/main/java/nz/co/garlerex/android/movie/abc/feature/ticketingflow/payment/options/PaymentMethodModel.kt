/*
 * Pairs a numeric id with an optional display name and card type.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options

data class PaymentMethodModel(
    val id: Int,
    val displayName: String?,
    val cardType: String
)
