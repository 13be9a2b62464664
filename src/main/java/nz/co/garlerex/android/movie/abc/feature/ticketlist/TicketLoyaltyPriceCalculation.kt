/*
 * Maps the server's loyalty price calculation to a value with the same fields as a discount's,
 * using ticketSavingsTypeOf, so an unmatched type number becomes SPECIAL_PRICE.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.movie.mobileApi.models.LoyaltyPriceCalculationApiEntity

data class TicketLoyaltyPriceCalculation(
    val type: TicketSavingsType,
    val specialPriceInCents: Int?,
    val priceOffInCents: Int?,
    val percentageOff: Double?,
    val amountSavedInCents: Int?
)

fun LoyaltyPriceCalculationApiEntity.mapToDomain() = TicketLoyaltyPriceCalculation(
    type = ticketSavingsTypeOf(type),
    specialPriceInCents = specialPriceInCents,
    priceOffInCents = priceOffInCents,
    percentageOff = percentageOff,
    amountSavedInCents = amountSavedInCents
)
