/*
 * Declares the step that turns server ticket types into NewTicketType entries.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

interface TicketTypeListBuilder {
    fun getTicketList(serverTickets: List<TicketType>): List<NewTicketType>
}
