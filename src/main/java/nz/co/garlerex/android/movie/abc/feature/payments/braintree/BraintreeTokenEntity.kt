package nz.co.garlerex.android.movie.abc.feature.payments.braintree

/**
 * The payment access token the server issues for one cinema: the drop-in client token, the
 * 3-D Secure version the merchant account asks for, and whether card entry is offered.
 */
data class BraintreeTokenEntity(
    val token: String? = null,
    val tokenType: String? = null,
    val threeDSecureVersion: String? = null,
    val cardEnabled: Boolean? = null
)
