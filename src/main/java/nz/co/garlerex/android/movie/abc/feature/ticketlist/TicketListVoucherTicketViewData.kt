/*
 * A voucher ticket as the list shows it, with its price text.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListVoucherTicketViewData(
    val ticketTypeCode: String,
    val barcode: String,
    val price: String,
    val ticket: Ticket,
    val pin: String?
)
