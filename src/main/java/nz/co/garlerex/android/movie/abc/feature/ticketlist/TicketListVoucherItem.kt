/*
 * A voucher added to the order: barcode, PIN, ticket and price text.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListVoucherItem(
    val barcode: String,
    val pin: String?,
    val ticketTypeCode: String,
    val ticket: Ticket,
    val price: String
)
