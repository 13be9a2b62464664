package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards

/**
 * What a reward costs: its price type, and the points it takes when it has a points cost.
 */
data class LoyaltyRewardPrice(
    val priceType: LoyaltyRewardPriceType,
    val points: LoyaltyPointsValue?
)
