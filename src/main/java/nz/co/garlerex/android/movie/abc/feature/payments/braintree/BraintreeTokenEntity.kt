package nz.co.garlerex.android.movie.abc.feature.payments.braintree

/**
 * The payment access token the server issues for one cinema: the drop-in client token, the
 * 3-D Secure version the merchant account asks for, whether card entry is offered, and the
 * custom fields to send with a payment.
 */
data class BraintreeTokenEntity(
    val token: String? = null,
    val tokenType: String? = null,
    val threeDSecureVersion: String? = null,
    val cardEnabled: Boolean? = null,
    val customFields: List<CustomField>? = null
) {
    data class CustomField(
        val key: String? = null,
        val type: String? = null,
        val value: String? = null
    )
}
