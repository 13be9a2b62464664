/*
 * Holds a Ticket together with the card number and price, both as plain strings.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListSelectedThirdPartyData(
    val ticket: Ticket,
    val cardNumber: String,
    val price: String
)
