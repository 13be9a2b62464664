package nz.co.garlerex.android.movie.mobileApi.models.loyalty

data class LoyaltyMemberSubscriptionV2Response(
    val subscriptionId: Int?,
    val status: Int?
) {

    /**
     * Null when the id is missing or the status code is not known.
     */
    fun toDomain(): LoyaltyMemberSubscription? {
        return LoyaltyMemberSubscription(
            subscriptionId ?: return null,
            LoyaltyMemberSubscriptionStatus.fromApi(status) ?: return null
        )
    }
}
