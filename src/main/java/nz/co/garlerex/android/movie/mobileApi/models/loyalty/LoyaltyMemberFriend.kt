package nz.co.garlerex.android.movie.mobileApi.models.loyalty

import com.google.gson.annotations.SerializedName

/**
 * A friend linked to the member, with the subscriptions the friend shares with the member.
 */
data class LoyaltyMemberFriend(
    @SerializedName("Id")
    val id: String?,
    @SerializedName("FirstName")
    val firstName: String?,
    @SerializedName("MiddleName")
    val middleName: String?,
    @SerializedName("LastName")
    val lastName: String?,
    @SerializedName("PhotoUri")
    val photoUri: String?,
    @SerializedName("PhotoExpiryUtc")
    val photoExpiryUtc: String?,
    @SerializedName("CanUseMemberSubscription")
    val canUseMemberSubscription: Boolean?,
    @SerializedName("CreatedAtUtc")
    val createdAtUtc: String?,
    @SerializedName("SharedSubscriptions")
    val sharedSubscriptions: List<SharedSubscription>?
)
