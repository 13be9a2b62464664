/*
 * Maps a subscription id and numeric status into a LoyaltyMemberSubscription.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscription
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscriptionStatus

data class LoyaltyMemberSubscriptionV1Response(

    @SerializedName("SubscriptionId")
    val subscriptionId: Int?,
    @SerializedName("Status")
    val status: Int?

) {

    /**
     * Each elvis return exits the whole function, so a null subscriptionId, or a status that
     * fromApi maps to null, yields null instead of a partial object.
     */
    fun toDomain(): LoyaltyMemberSubscription? {
        return LoyaltyMemberSubscription(
            subscriptionId ?: return null,
            LoyaltyMemberSubscriptionStatus.fromApi(status) ?: return null
        )
    }
}
