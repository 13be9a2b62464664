package nz.co.garlerex.android.movie.abc.feature.ticketlist

/**
 * @property filmTitle: Name of the film
 * @property sessionDetails: Details of the session
 */
data class TicketListItemTicketHeader(
    val filmTitle: String,
    val sessionDetails: String
) : TicketListItem(TicketListItemType.VIEW_TYPE_TICKET_HEADER) {

    /**
     * Any two headers count as the same item, whatever their title or session details.
     */
    override fun isItemTheSame(other: TicketListItem): Boolean = other is TicketListItemTicketHeader
}
