/*
 * How many tickets are picked against the order's ticket limit.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListItemCounterViewData(
    val numSelectedTickets: Int,
    val maxTicketsForOrder: Int
)
