package nz.co.garlerex.android.movie.abc.feature.order

/**
 * The order as the server last returned it: its tickets with their seats, fees and suggested deals.
 */
data class Order(
    val cinemaId: String?,
    val userSessionId: String?,
    val totalValueInCents: Int,
    val bookingFeeInCents: Int,
    val tickets: List<OrderTicket>,
    val suggestedDeals: List<OrderSuggestedDeal>?,
    val dealVouchers: List<OrderDealVoucher>
)
