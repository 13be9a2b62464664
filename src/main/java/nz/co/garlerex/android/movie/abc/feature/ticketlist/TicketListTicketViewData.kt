/*
 * Display data for one ticket row: a name, money and points prices (either may be null), the type
 * code, an optional loyalty id and discount fields, an action type and a required booking fee
 * string.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListTicketViewData(
    val name: String,
    val priceMoney: String?,
    val pricePoints: String?,
    val ticketTypeCode: String,
    val loyaltyRecognitionId: String?,
    val discountCode: String?,
    val discountTag: String?,
    val action: TicketActionType,
    val bookingFee: String
)
