/*
 * Gson-mapped loyalty points payment pairing an amount in cents with a card number.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName

data class LoyaltyPointsPayments(

		@SerializedName("AmountInCents")
		val amountInCents: Long,

		@SerializedName("CardNumber")
		val cardNumber: String
)
