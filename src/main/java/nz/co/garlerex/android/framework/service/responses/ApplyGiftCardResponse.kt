/*
 * Holds a gift card application reply, read from the JSON keys named by SerializedName.
 */
package nz.co.garlerex.android.framework.service.responses

import com.google.gson.annotations.SerializedName

data class ApplyGiftCardResponse(
        @SerializedName("ResponseCode") val responseCode: Int,
        @SerializedName("GiftCards") val giftCards: List<GiftCardV2>,
        @SerializedName("OrderValueRemaining") val orderValueRemaining: Int
)
