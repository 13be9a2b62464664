/*
 * Holds a gift card number and a PIN that may be null.
 */
package nz.co.garlerex.android.framework.service.requests

data class GiftCardBalanceCheckRequest(
        val cardNumber: String,
        val cardPin: String?
)
