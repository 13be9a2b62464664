/*
 * Holds a user session ID, loyalty card number and an amount in whole cents.
 */
package nz.co.garlerex.android.framework.service.requests

data class ApplyLoyaltyPointsRequest(
        val userSessionId: String,
        val amountInCents: Long,
        val cardNumber: String
)
