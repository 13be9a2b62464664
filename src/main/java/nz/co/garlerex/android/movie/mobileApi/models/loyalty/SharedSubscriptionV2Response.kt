/*
 * Holds a shared subscription as read from camel-case JSON keys, and turns it into the
 * SharedSubscription domain model.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName

data class SharedSubscriptionV2Response(
    @SerializedName("friendId")
    val friendId: String?,
    @SerializedName("subscriptionId")
    val subscriptionId: Int?,
    @SerializedName("clubId")
    val clubId: Int?,
    @SerializedName("cardNumber")
    val cardNumber: String?,
){
    /**
     * Copies each field straight across with no checks or conversions, so any null field stays
     * null in the result.
     */
    fun toDomain(): SharedSubscription{
        return SharedSubscription(
            friendId = friendId,
            subscriptionId = subscriptionId,
            clubId = clubId,
            cardNumber = cardNumber
        )
    }
}
