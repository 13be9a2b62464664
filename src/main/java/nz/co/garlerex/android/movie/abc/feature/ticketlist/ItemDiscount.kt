/*
 * Holds one ticket discount from the server and maps the API entity to it, including whether its
 * loyalty balance type is the default one.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.movie.abc.utils.orZero
import nz.co.garlerex.android.movie.mobileApi.models.ItemDiscountMobileApiEntity

/**
 * In isUnlimitedDiscount, a maxAvailable of 10 with 10 tickets allowed counts as unlimited and 9
 * does not, unless hasUnlimitedRedemptions is set, which wins regardless.
 */
data class ItemDiscount(
    val code: String?,
    val description: String?,
    val priceToUseInCents: Int,
    val loyaltyPointsCost: Double,
    val isLoyaltyOnly: Boolean,
    val maxAvailable: Int?,
    val loyaltyBalanceTypeId: String? = null,
    val isDefaultBalanceType: Boolean = false,
    val hasUnlimitedRedemptions: Boolean = false,
    val priceCalculation: DiscountPriceCalculation? = null
) {
    /**
     * A discount is unlimited when it can cover every ticket the order may hold.
     */
    fun isUnlimitedDiscount(maxTicketsAllowed: Int): Boolean =
        hasUnlimitedRedemptions || maxAvailable.orZero() >= maxTicketsAllowed
}

/**
 * Prefers the decimal points cost and falls back to the whole-number one; the default flag needs a
 * non-null default id, so two null ids never count as a default match.
 */
fun ItemDiscountMobileApiEntity.mapToDomain(defaultBalanceTypeId: String?) = ItemDiscount(
    code = code,
    description = description,
    priceToUseInCents = priceToUseInCents,
    loyaltyPointsCost = loyaltyPointsCostDec ?: loyaltyPointsCost.toDouble(),
    isLoyaltyOnly = isLoyaltyOnly,
    maxAvailable = maxAvailable,
    loyaltyBalanceTypeId = loyaltyBalanceTypeId,
    isDefaultBalanceType = defaultBalanceTypeId != null && loyaltyBalanceTypeId == defaultBalanceTypeId,
    hasUnlimitedRedemptions = loyaltyHasUnlimitedRedemptions,
    priceCalculation = priceCalculation?.mapToDomain()
)
