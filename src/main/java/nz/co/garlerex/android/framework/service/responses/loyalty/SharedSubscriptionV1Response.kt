/*
 * Describes a subscription shared with a friend; each SerializedName ties a camelCase property to
 * its PascalCase JSON key for Gson.
 */
package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName
import nz.co.garlerex.android.movie.mobileApi.models.loyalty.SharedSubscription

data class SharedSubscriptionV1Response(
    @SerializedName("FriendId")
    val friendId: String?,

    @SerializedName("SubscriptionId")
    val subscriptionId: Int?,

    @SerializedName("ClubId")
    val clubId: Int?,

    @SerializedName("CardNumber")
    val cardNumber: String?
) {
    /**
     * Copies all four fields unchanged, so any key missing from the JSON reaches
     * SharedSubscription as null.
     */
    fun toDomain(): SharedSubscription = SharedSubscription(
        friendId = friendId,
        subscriptionId = subscriptionId,
        clubId = clubId,
        cardNumber = cardNumber
    )
}
