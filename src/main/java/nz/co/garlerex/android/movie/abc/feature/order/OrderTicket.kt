/*
 * One order ticket and its seats; every field of both may be null.
 */
package nz.co.garlerex.android.movie.abc.feature.order

data class OrderTicket(
    val ticket: OrderTicketDetail?,
    val seats: List<OrderSeat>?
)

data class OrderSeat(
    val areaNumber: Int?,
    val areaCategoryCode: String?,
    val rowIndex: Int?,
    val columnIndex: Int?
)
