/*
 * Declares one callback, onVoucherAdded, for code that reacts to a voucher being added.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist

interface VoucherAddedListener {
    fun onVoucherAdded()
}
