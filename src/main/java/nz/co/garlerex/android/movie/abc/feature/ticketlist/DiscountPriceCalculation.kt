/*
 * Maps the server's price calculation for a discount to a domain value, turning the numeric type
 * into a TicketSavingsType.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.movie.mobileApi.models.PriceCalculationApiEntity

data class DiscountPriceCalculation(
    val discountType: TicketSavingsType,
    val specialPriceInCents: Int?,
    val priceOffInCents: Int?,
    val percentageOff: Double?,
    val amountSavedInCents: Int?
)

fun PriceCalculationApiEntity.mapToDomain() = DiscountPriceCalculation(
    discountType = ticketSavingsTypeOf(type),
    specialPriceInCents = specialPriceInCents,
    priceOffInCents = priceOffInCents,
    percentageOff = percentageOff,
    amountSavedInCents = amountSavedInCents
)

/**
 * Takes the first TicketSavingsType whose discountType equals the number; a number that no entry
 * carries yields SPECIAL_PRICE, so the mapping never fails on an unknown type.
 */
internal fun ticketSavingsTypeOf(discountType: Int): TicketSavingsType =
    TicketSavingsType.values().firstOrNull { it.discountType == discountType } ?: TicketSavingsType.SPECIAL_PRICE
