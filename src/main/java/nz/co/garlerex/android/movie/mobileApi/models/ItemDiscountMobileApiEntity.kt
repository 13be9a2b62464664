/*
 * Describes one discount offered on an item, with its price in cents and the loyalty points and
 * balance type it can cost.
 */
package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Code, loyaltyBalanceTypeId, loyaltyHasUnlimitedRedemptions and priceCalculation have no
 * defaults, so each construction must pass them.
 */
data class ItemDiscountMobileApiEntity(
        var description: String? = null,
        var code: String?,
        var priceToUseInCents: Int = 0,
        var loyaltyBalanceTypeId: String?,
        var loyaltyPointsCost: Int = 0,
        var loyaltyPointsCostDec: Double? = null,
        var isLoyaltyOnly: Boolean = false,
        var loyaltyHasUnlimitedRedemptions: Boolean,
        var maxAvailable: Int? = null,
        var priceCalculation: PriceCalculationApiEntity?
)
