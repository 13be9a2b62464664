/*
 * Holds a loyalty points payment reply, read from the capitalised JSON keys named by
 * SerializedName.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName

/**
 * orderValueRemaining is read from the OrderValueRemainingInCents key.
 */
data class ApplyLoyaltyPointsResponse(
        @SerializedName("ResponseCode") val responseCode: Int,
        @SerializedName("LoyaltyPointsPayments") val loyaltyPointsPayments: List<LoyaltyPointsPayments>,
        @SerializedName("OrderValueRemainingInCents") val orderValueRemaining: Int
)
