/*
 * Holds a user session ID, gift card number and PIN, and an amount in whole cents.
 */
package nz.co.garlerex.android.framework.service.requests

data class ApplyGiftCardRequest(
        val userSessionId: String,
        val cardNumber: String,
        val cardPin: String,
        val amountInCents: Long
)
