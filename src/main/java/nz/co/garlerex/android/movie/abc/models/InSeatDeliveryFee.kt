/*
 * Models an in-seat delivery fee converted from an InSeatDeliveryFeeEntity, with a type and three
 * nullable cent amounts, and picks one usable amount from them.
 */
package nz.co.garlerex.android.movie.abc.models

import nz.co.garlerex.android.movie.mobileApi.models.InSeatDeliveryFeeEntity

data class InSeatDeliveryFee(
    val priceType: InSeatDeliveryFeeType? = InSeatDeliveryFeeType.Unknown,
    val fixedPrice: Int?,
    val finalPrice: Int?,
    val price: Int?
) {
    // First of price, finalPrice and fixedPrice that is set and not zero
    val nonZeroPrice: Int?
        get() {
            // For example, price 0, finalPrice null and fixedPrice 500 give 500; if all three are
            // zero or null, the result is null.
            return price?.let { if (it == 0) null else it }
                ?: finalPrice?.let { if (it == 0) null else it }
                ?: fixedPrice?.let { if (it == 0) null else it }
        }
    companion object {
        fun convert(entity: InSeatDeliveryFeeEntity?): InSeatDeliveryFee? {
            entity ?: return null
            // The arguments are positional, so the entity's cent fields fill fixedPrice,
            // finalPrice and price in that order.
            return InSeatDeliveryFee(
                InSeatDeliveryFeeType.from(entity.priceType),
                entity.fixedPriceInCents,
                entity.FinalPriceInCents,
                entity.priceInCents)
        }
    }
}
