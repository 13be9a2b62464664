/*
 * Declares removing a voucher and validating a barcode with optional PIN into voucher ticket data.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher

import io.reactivex.Completable
import io.reactivex.Single

interface VoucherService {
    fun removeVoucher(ticketId: String, isFlixEnabled: Boolean): Completable

    fun validateVoucher(barcode: String, pin: String?, usePost: Boolean): Single<List<VoucherTicketData>>
}
