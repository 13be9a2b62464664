/*
 * Data class for one subscription ticket row in the ticket list, holding display prices, booking
 * fee, an increment flag and the tickets already chosen, and passing the subscription view type to
 * TicketListItem.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

import nz.co.garlerex.android.movie.abc.feature.ticketlist.subscription.SubscriptionTicketModel

data class TicketListItemSubscriptionTicket(
    val ticketName: String,
    val ticketPriceMoney: String?,
    val ticketTypeCode: String,
    val ticketPricePoints: String?,
    val incrementEnabled: Boolean,
    val selectedTickets: List<SubscriptionTicketModel>,
    val bookingFee: String
) : TicketListItem(TicketListItemType.VIEW_TYPE_SUBSCRIPTION_TICKET) {

    /**
     * Rows match on ticketTypeCode alone, so a change in price or selectedTickets still counts as
     * the same item.
     */
    override fun isItemTheSame(other: TicketListItem): Boolean =
        other is TicketListItemSubscriptionTicket &&
            ticketTypeCode == other.ticketTypeCode
}
