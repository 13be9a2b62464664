/*
 * Pairs a ticket with the card number used for it and an optional total price string.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty

import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket

data class ThirdPartyTicketModel(
        val cardNumber: String,
        val priceTotal: String?,
        val ticket: Ticket
)
