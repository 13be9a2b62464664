package nz.co.garlerex.android.movie.mobileApi.models

/**
 * pointsCost and maxQuantity default to zero when omitted; the price is whole cents, so 4.50 is
 * 450.
 */
data class ConcessionDiscountEntity(
        // The code of the discount.
        val code: String,
        // The cost of the concession point(s).
        val pointsCost: Double = 0.0,
        // The price to use for the concession discount in cents
        val priceToUseInCents: Int,
        // The discount type
        val discountType: Int,
        // The discount value
        val discountValue: Double,
        // The maximum quantity of this discount that can be applied
        val maxQuantity: Int = 0
)
