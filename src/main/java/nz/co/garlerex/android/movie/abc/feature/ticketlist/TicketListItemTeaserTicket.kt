/*
 * Data class for a teaser ticket row, holding display prices and booking fee, and tagged with the
 * teaser view type.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListItemTeaserTicket(
    val ticketName: String,
    val ticketPriceMoney: String?,
    val ticketTypeCode: String,
    val loyaltyRecognitionId: String?,
    val ticketPricePoints: String?,
    val bookingFee: String
) : TicketListItem(TicketListItemType.VIEW_TYPE_TEASER_TICKET) {

    /**
     * Both ticketTypeCode and loyaltyRecognitionId must match, so one type code under two
     * recognition ids gives two distinct items.
     */
    override fun isItemTheSame(other: TicketListItem): Boolean =
        other is TicketListItemTeaserTicket &&
            ticketTypeCode == other.ticketTypeCode &&
            loyaltyRecognitionId == other.loyaltyRecognitionId
}
