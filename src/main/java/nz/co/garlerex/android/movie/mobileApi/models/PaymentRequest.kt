/*
 * Wraps an optional ConfirmOrderRequest, null by default, together with a mergeChildren flag.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class PaymentRequest(val paymentRequest: ConfirmOrderRequest? = null) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it; it starts as true.
     */
    var mergeChildren = true
}
