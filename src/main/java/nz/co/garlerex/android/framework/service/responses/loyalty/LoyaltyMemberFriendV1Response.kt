package nz.co.garlerex.android.framework.service.responses.loyalty

import com.google.gson.annotations.SerializedName

import nz.co.garlerex.android.movie.mobileApi.models.loyalty.LoyaltyMemberFriend

data class LoyaltyMemberFriendV1Response(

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
    val sharedSubscriptions: List<SharedSubscriptionV1Response>?

) {
    /**
     * Fields pass through unchanged and in declaration order; a null sharedSubscriptions stays
     * null rather than becoming an empty list, and an empty list maps to an empty list.
     */
    fun toDomain() = LoyaltyMemberFriend(

        this.id,
        this.firstName,
        this.middleName,
        this.lastName,
        this.photoUri,
        this.photoExpiryUtc,
        this.canUseMemberSubscription,
        this.createdAtUtc,
        this.sharedSubscriptions?.map { it.toDomain() }

    )
}
