package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName

/**
 * A paid membership subscription of the member and where it stands.
 */
data class LoyaltyMemberSubscription(
    @SerializedName("SubscriptionId")
    val subscriptionId: Int,
    @SerializedName("Status")
    val status: LoyaltyMemberSubscriptionStatus
)
