package nz.co.garlerex.android.movie.abc.ui.utils

import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionDiscountInfo
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionItemType
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealGroupTicketComponentDiscountType
import nz.co.garlerex.android.movie.abc.feature.deals.data.SimpleConcessionDeal
import nz.co.garlerex.android.movie.abc.feature.loyalty.NumberFormatHelper
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import kotlin.math.roundToInt

private const val PERCENTAGE_DISCOUNT_TYPE = 3

/**
 * The price of one unit under the deal, or null when the deal doesn't cover this item. Fixed
 * prices and reductions are in cents, a percentage reduction in percent.
 */
fun PurchasableConcession.dealPriceInCents(concessionDeal: SimpleConcessionDeal): Int? {
    val component = concessionDeal.getDealComponent(id) ?: return null
    val price = priceInCentsIncludingDiscounts
    val dealPrice = when (component.discountType) {
        DealGroupTicketComponentDiscountType.FIXED_PRICE -> component.discountValue.roundToInt()
        DealGroupTicketComponentDiscountType.PRICE_REDUCTION,
        DealGroupTicketComponentDiscountType.ITEM_PRICE_REDUCTION -> price - component.discountValue.roundToInt()
        DealGroupTicketComponentDiscountType.PERCENTAGE_REDUCTION -> (price * (100 - component.discountValue) / 100).roundToInt()
        else -> price
    }
    return dealPrice.coerceAtLeast(0)
}

/**
 * The price shown for an item: its deal price, else its price after discounts. When the price
 * depends on a choice (alternates or required modifiers that cost extra) it reads "From" the
 * lowest price.
 */
@JvmOverloads
fun PurchasableConcession.formatPriceLabel(stringResources: StringResources,
                                           currencyDisplayFormatting: CurrencyDisplayFormatter,
                                           cinemaId: String,
                                           concessionDeal: SimpleConcessionDeal? = null): CharSequence? {
    val dealPrice = concessionDeal?.let { dealPriceInCents(it) }
    if (dealPrice != null) {
        return currencyDisplayFormatting.formatCurrency(cinemaId, dealPrice.toLong())
    }
    return when {
        type == ConcessionItemType.PARENT && !showPrice -> {
            val lowest = currencyDisplayFormatting.formatCurrency(cinemaId, lowestAlternatePrice.toLong())
            val format = if (hasDiscount) R.string.concession_grid_parent_concession_discount_price_tag else R.string.concession_grid_parent_concession_price_tag
            stringResources.getString(format, lowest)
        }
        !showPrice -> stringResources.getString(R.string.concession_grid_parent_concession_price_tag,
                currencyDisplayFormatting.formatCurrency(cinemaId, priceInCentsIncludingDiscounts.toLong()))
        else -> currencyDisplayFormatting.formatCurrency(cinemaId, priceInCentsIncludingDiscounts.toLong())
    }
}

/**
 * How many more of the item can be taken: under a deal, the deal's remaining quantity plus what
 * the edited selection already holds; otherwise the item's free quantity for members, if any.
 */
fun PurchasableConcession.getMaxItemsString(stringResources: StringResources,
                                            concessionDeal: SimpleConcessionDeal?,
                                            startQty: Int): String? {
    if (concessionDeal != null) {
        return stringResources.getString(R.string.deal_number_available, (concessionDeal.maxQty + startQty).toString())
    }
    val maxQuantity = recognitionMaxQuantity
    return if (hasRecognition && recognitionPointsCost <= 0.0 && maxQuantity != null && maxQuantity > 0) {
        stringResources.getString(R.string.loyalty_free_quantity_format, maxQuantity.toString())
    } else {
        null
    }
}

/**
 * The badge text of an item: the deal's name when it comes with a deal, else its best discount,
 * else empty.
 */
fun getPromotionText(concession: PurchasableConcession,
                     numberFormatHelper: NumberFormatHelper,
                     stringResources: StringResources,
                     currencyDisplayFormatting: CurrencyDisplayFormatter,
                     cinemaId: String,
                     concessionDeal: SimpleConcessionDeal?): CharSequence {
    if (concessionDeal != null) {
        return concessionDeal.dealName.orEmpty()
    }
    if (!concession.hasDiscount && !concession.hasRecognition) {
        return ""
    }
    return getBestDiscountText(concession, stringResources, currencyDisplayFormatting, cinemaId, numberFormatHelper).orEmpty()
}

/**
 * The largest saving among the item and its alternates, as "X off" or "N% off", with the points
 * it costs when it is a reward. Null when nothing is discounted.
 */
@JvmOverloads
fun getBestDiscountText(concession: PurchasableConcession,
                        stringResources: StringResources,
                        currencyDisplayFormatting: CurrencyDisplayFormatter,
                        cinemaId: String,
                        numberFormatHelper: NumberFormatHelper? = null): String? {
    val candidates = (listOf(concession) + concession.alternateItems).filter { it.discountInfo != null }
    val best = candidates.maxByOrNull { it.retailPriceInCents - it.discountInfo!!.PriceToUseInCents } ?: return null
    val discount: ConcessionDiscountInfo = best.discountInfo!!
    val points = if (discount.PointsCost > 0.0) {
        val value = numberFormatHelper?.formatPointsValue(discount.PointsCost)
                ?: if (discount.PointsCost % 1.0 == 0.0) discount.PointsCost.toLong().toString() else discount.PointsCost.toString()
        stringResources.getString(R.string.loyalty_points_format, value)
    } else {
        null
    }
    return if (discount.DiscountType == PERCENTAGE_DISCOUNT_TYPE) {
        val percent = if (discount.DiscountValue % 1.0 == 0.0) discount.DiscountValue.toLong().toString() else discount.DiscountValue.toString()
        if (points != null) stringResources.getString(R.string.format_recognition_percentage_off_with_points, percent, points)
        else stringResources.getString(R.string.format_recognition_percentage_off, percent)
    } else {
        val saving = (best.retailPriceInCents - discount.PriceToUseInCents).coerceAtLeast(0)
        val amount = currencyDisplayFormatting.formatCurrency(cinemaId, saving.toLong())
        if (points != null) stringResources.getString(R.string.format_recognition_amount_off_with_points, amount, points)
        else stringResources.getString(R.string.format_recognition_amount_off, amount)
    }
}
