/*
 * Declares voucher calls per session and cinema: ticket types for a barcode, removing a voucher,
 * and two validations, V1 giving an Order and V2 a TicketVoucherValidationModel; the PIN is
 * optional in both.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher

import io.reactivex.Completable
import io.reactivex.Single
import nz.co.garlerex.android.movie.abc.feature.order.Order
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType

interface VoucherRepository {
    fun getTicketsForBarcode(barcode: String, sessionId: String, cinemaId: String): Single<List<TicketType>>

    fun removeVoucher(ticketId: String, indexingSessionId: String): Completable

    fun validateTicketVoucherV1(
        barcode: String,
        voucherPin: String?,
        sessionId: String,
        cinemaId: String,
        optionalAreaCategoryCode: String?
    ): Single<Order>

    fun validateTicketVoucherV2(
        barcode: String,
        voucherPin: String?,
        sessionId: String,
        cinemaId: String
    ): Single<TicketVoucherValidationModel>
}
