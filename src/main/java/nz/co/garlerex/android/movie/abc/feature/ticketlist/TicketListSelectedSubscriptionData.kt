package nz.co.garlerex.android.movie.abc.feature.ticketlist

/**
 * A subscription card selected for a ticket: tracks the selected subscription card and the ticket that card is using
 */
data class TicketListSelectedSubscriptionData(val name: String, val ticket: Ticket, val cardNumber: String, val price: String)
