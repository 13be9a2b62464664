/*
 * Domain model of a subscription shared with a friend, read by Gson from capitalised JSON keys
 * such as FriendId and CardNumber.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName

data class SharedSubscription(
    @SerializedName("FriendId")
    val friendId: String?,
    @SerializedName("SubscriptionId")
    val subscriptionId: Int?,
    @SerializedName("ClubId")
    val clubId: Int?,
    @SerializedName("CardNumber")
    val cardNumber: String?
)
