/*
 * A TicketListDestination carrying a ticket's name, its type code and an optional loyalty
 * recognition id.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListThirdPartyAddCardDestination(
    val ticketName: String,
    val ticketTypeCode: String,
    val loyaltyRecognitionId: String?
) : TicketListDestination()
