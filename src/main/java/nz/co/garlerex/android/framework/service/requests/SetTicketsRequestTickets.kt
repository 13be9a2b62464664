/*
 * Pairs optional ticket details with an optional list of chosen seats.
 */
package nz.co.garlerex.android.framework.service.requests

data class SetTicketsRequestTickets(
        val ticketDetails: SetTicketsTicketDetail? = null,
        val seats:         List<SetTicketsSeat>? = null
)
