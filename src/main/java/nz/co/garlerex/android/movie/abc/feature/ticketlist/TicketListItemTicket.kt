package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListItemTicket(
    val ticketName: String,
    val ticketPriceMoney: String?,
    val ticketTypeCode: String,
    val loyaltyRecognitionId: String?,
    val discountCode: String?,
    val discountTag: String?,
    val quantity: Int,
    val ticketPricePoints: String?,

    /**
     * True if this ticket can be incremented (which increases the number of tickets ordered)
     */
    val incrementEnabled: Boolean,

    /**
     * The ticket fee text
     */
    val bookingFee: String
) : TicketListItem(TicketListItemType.VIEW_TYPE_NORMAL_TICKET) {

    /**
     * Identity is the ticket type plus its loyalty and discount codes, so two tickets of one type
     * with different discounts are separate items, while quantity, prices and fee can change on
     * the same item.
     */
    override fun isItemTheSame(other: TicketListItem) = (
        other is TicketListItemTicket && ticketTypeCode == other.ticketTypeCode &&
            loyaltyRecognitionId == other.loyaltyRecognitionId &&
            discountCode == other.discountCode
        )
}
