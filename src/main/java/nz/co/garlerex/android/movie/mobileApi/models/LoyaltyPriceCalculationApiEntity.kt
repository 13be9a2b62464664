/*
 * Carries one loyalty price calculation: a type code, optional cent amounts and an optional
 * percentage.
 */
package nz.co.garlerex.android.movie.mobileApi.models

data class LoyaltyPriceCalculationApiEntity(
        val type: Int,
        val specialPriceInCents: Int?,
        val priceOffInCents: Int?,
        val percentageOff: Double?,
        val amountSavedInCents: Int?
)
