/*
 * Bundles an amount in cents, held as a Long, with a card number and card type.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class QueryPaymentParametersRequest(
        val amountInCents: Long,
        val cardNumber: String,
        val cardType: String)
