/*
 * Ticket list page status, with its view data when any.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListViewResult(
    val status: TicketListPageStatus,
    val ticketData: TicketListViewData? = null
)
