package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards

/**
 * One row of the rewards list. At most one of the two counts drives the row's chip, and price is
 * the formatted price text, empty when the reward shows none.
 */
data class LoyaltyRewardViewData(
    val recognitionId: String,
    val name: String,
    val numberOfDaysRemaining: Int?,
    val numberOfItemsRemaining: Int?,
    val price: String
)
