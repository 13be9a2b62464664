/*
 * Voucher form state: length limits, PIN need, current text, enablement and requested focus.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListVoucherViewData(
    val maximumLength: Int,
    val pinRequired: Boolean,
    val maximumPinLength: Int,
    val barcode: String,
    val pin: String?,
    val formState: VoucherFormState,
    val focusRequest: VoucherFocusRequest?
)
