package nz.co.garlerex.android.movie.abc.feature.ticketlist

data class TicketListItemVoucherEntryForm(
    val selectedVouchers: List<TicketListVoucherItem>,
    val maximumBarcodeLength: Int,
    /**
     * Not all vouchers require a PIN; true if the PIN entry area should be shown
     */
    val pinRequired: Boolean,

    val maximumPinLength: Int,

    val barcode: String,
    val pin: String?,

    val formState: VoucherFormState,

    val focusRequest: VoucherFocusRequest?
) : TicketListItem(TicketListItemType.VIEW_TYPE_VOUCHER_ENTRY_ITEM) {

    /**
     * Identity rests only on the selected voucher list. Barcode, PIN, form state and focus request
     * can change without making a different item.
     */
    override fun isItemTheSame(other: TicketListItem): Boolean {
        if (other !is TicketListItemVoucherEntryForm) return false
        return selectedVouchers == other.selectedVouchers
    }
}
