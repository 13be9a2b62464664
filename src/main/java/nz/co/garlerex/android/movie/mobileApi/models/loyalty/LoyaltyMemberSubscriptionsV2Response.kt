package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class LoyaltyMemberSubscriptionsV2Response(
    val current: LoyaltyMemberSubscriptionV2Response?
) {

    fun toDomain(): LoyaltyMemberSubscriptions? {
        return LoyaltyMemberSubscriptions(current?.toDomain() ?: return null)
    }
}
