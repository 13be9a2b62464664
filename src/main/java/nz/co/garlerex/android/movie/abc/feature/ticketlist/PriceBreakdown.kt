package nz.co.garlerex.android.movie.abc.feature.ticketlist

/**
 * The price bands of a ticket in the list: its full price, the price after its discount, the price
 * shown to tempt a non-member, the member price and the booking fee.
 */
data class PriceBreakdown(
    val fullPrice: Price,
    val discountedPrice: Price?,
    val teaserPrice: Price?,
    val memberPrice: Price?,
    val bookingFee: Price
)
