package nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription

import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket

/**
 * A subscription ticket picked for the order, with the name and card of the subscription it uses.
 */
data class SubscriptionTicketModel(
    val name: String,
    val cardNumber: String,
    val price: String,
    val ticket: Ticket
)
