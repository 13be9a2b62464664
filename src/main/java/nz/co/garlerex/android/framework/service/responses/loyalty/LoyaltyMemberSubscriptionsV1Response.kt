/*
 * Wraps the member's current subscription and maps it to LoyaltyMemberSubscriptions.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberSubscriptions

data class LoyaltyMemberSubscriptionsV1Response(

    @SerializedName("Current")
    val current: LoyaltyMemberSubscriptionV1Response?

) {
    fun toDomain(): LoyaltyMemberSubscriptions? {
        return LoyaltyMemberSubscriptions(
            this.current?.toDomain() ?: return null
        )
    }
}
