/*
 * Data for the whole ticket list screen. Only the header is required. The tickets, voucher form,
 * vouchers, ticket counter and accessibility URL may each be null.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListViewData(
    val headerData: TicketListHeaderViewData,
    val tickets: List<TicketListTicketViewData>?,
    val voucherFormData: TicketListVoucherViewData?,
    val vouchers: List<TicketListVoucherTicketViewData>?,
    val ticketCounter: TicketListItemCounterViewData?,
    val accessibilityUrl: String?
)
