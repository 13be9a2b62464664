package nz.co.garlerex.android.movie.abc.feature.ticketlist

object TicketListLoginDestination : TicketListDestination()

object TicketListBarcodeScannerDestination : TicketListDestination()

object TicketListContinueDestination : TicketListDestination()

/**
 * Destination for picking one of the member's and friends' subscription cards for a subscription
 * ticket.
 */
data class TicketListFriendSubscriptionSavedCardDestination(
    val ticketName: String,
    val ticketTypeCode: String,
    val cards: List<ThirdPartySavedCardViewData>
) : TicketListDestination()
