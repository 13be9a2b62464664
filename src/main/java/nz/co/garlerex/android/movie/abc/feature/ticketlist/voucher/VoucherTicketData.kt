/*
 * Validated voucher ticket type, with an order ticket id when known.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher

data class VoucherTicketData(
    val ticketId: String?,
    val ticketTypeCode: String
)
