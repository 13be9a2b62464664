/*
 * Data class for a third-party ticket row, carrying prices, booking fee, an increment flag and the
 * chosen tickets, and tagged with the third-party view type.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.movie.abc.feature.ticketlist.thirdparty.ThirdPartyTicketModel

data class TicketListItemThirdPartyTicket(
    val ticketName: String,
    val ticketPriceMoney: String?,
    val ticketTypeCode: String,
    val ticketPricePoints: String?,
    val loyaltyRecognitionId: String?,
    val incrementEnabled: Boolean,
    val selectedTickets: List<ThirdPartyTicketModel>,
    val bookingFee: String
) : TicketListItem(TicketListItemType.VIEW_TYPE_THIRD_PARTY_TICKET) {

    /**
     * Identity is the pair of ticketTypeCode and loyaltyRecognitionId; two null ids compare equal,
     * so rows differing only in price or selectedTickets count as the same item.
     */
    override fun isItemTheSame(other: TicketListItem): Boolean =
        other is TicketListItemThirdPartyTicket &&
            ticketTypeCode == other.ticketTypeCode &&
            loyaltyRecognitionId == other.loyaltyRecognitionId
}
