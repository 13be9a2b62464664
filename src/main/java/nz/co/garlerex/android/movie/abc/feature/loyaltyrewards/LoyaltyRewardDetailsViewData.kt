package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards

import org.joda.time.DateTime

/**
 * What the reward details screen shows. The remaining quantity fills both the quantity line and
 * the quantity tag; helper and action texts are empty when the screen shows none.
 */
data class LoyaltyRewardDetailsViewData(
    val imageUrl: String,
    val rewardType: LoyaltyRewardType,
    val name: String,
    val description: String,
    val quantityRemaining: Int?,
    val quantityTag: Int?,
    val expiryDate: DateTime?,
    val price: LoyaltyRewardPrice?,
    val helperText: String,
    val actionText: String
)
