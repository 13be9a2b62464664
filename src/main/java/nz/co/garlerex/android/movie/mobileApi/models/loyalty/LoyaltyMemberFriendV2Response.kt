/*
 * Holds a member's friend as the V2 response gives it, with the same fields as LoyaltyMemberFriend
 * but no serialized-name annotations.
 */
package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class LoyaltyMemberFriendV2Response(
    val id: String?,
    val firstName: String?,
    val middleName: String?,
    val lastName: String?,
    val photoUri: String?,
    val photoExpiryUtc: String?,
    val canUseMemberSubscription: Boolean?,
    val createdAtUtc: String?,
    val sharedSubscriptions: List<SharedSubscriptionV2Response>?
) {

    fun toDomain() = LoyaltyMemberFriend(
        id,
        firstName,
        middleName,
        lastName,
        photoUri,
        photoExpiryUtc,
        canUseMemberSubscription,
        createdAtUtc,
        sharedSubscriptions?.map { it.toDomain() }
    )
}
