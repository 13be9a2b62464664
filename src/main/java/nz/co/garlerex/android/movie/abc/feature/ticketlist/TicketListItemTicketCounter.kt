/*
 * Holds the ticket counter row's values: how many tickets are selected and the most allowed in one
 * order.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListItemTicketCounter(
    val numSelectedTickets: Int,
    val maxTicketsForOrder: Int // to determine if allowing more is acceptable
) : TicketListItem(TicketListItemType.VIEW_TYPE_TICKET_COUNTER) {

    override fun isItemTheSame(other: TicketListItem): Boolean {
        // Counters match only on equal numSelectedTickets; maxTicketsForOrder is not compared.
        return other is TicketListItemTicketCounter &&
            numSelectedTickets == other.numSelectedTickets
    }
}
