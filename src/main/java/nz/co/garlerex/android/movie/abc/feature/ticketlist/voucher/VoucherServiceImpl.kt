/*
 * Validates ticket vouchers and removes voucher tickets from the current order, reading the
 * session, cinema and selected tickets from the shared OrderState. Removal either changes only the
 * local order state or first asks the repository and then updates that state once the call
 * completes. Validation follows one of two flows, chosen by a flag. V1 registers unknown ticket
 * types for the barcode as redemption tickets, then validates and returns the first matching
 * ticket not yet selected. V2 checks the remaining redemptions and the allowed ticket type codes,
 * then returns one entry per code.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketlist.voucher

import javax.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketTypeRepository
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType
import nz.co.garlerex.android.movie.abc.feature.order.OrderTicketDetail
import nz.co.garlerex.android.movie.abc.utils.removeTicket
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError
import io.reactivex.Completable
import io.reactivex.Single

class VoucherServiceImpl @Inject constructor(
    private val voucherRepository: VoucherRepository,
    private val ticketTypeRepository: TicketTypeRepository,
    private val orderState: OrderState
) : VoucherService {

    override fun removeVoucher(ticketId: String, isFlixEnabled: Boolean): Completable =
        if (orderState.isSeatFirstOrdering()) {
            // Deferring makes the removal run at subscription time rather than when this method is
            // called, and again on each subscription.
            Completable.defer {
                orderState.removeTicket(ticketId)
                Completable.complete()
            }
        } else {
            voucherRepository.removeVoucher(
                ticketId = ticketId,
                indexingSessionId = orderState.indexingSessionId
            )
                .doOnComplete {
                    orderState.removeTicket(ticketId)
                }
        }

    override fun validateVoucher(barcode: String, pin: String?, usePost: Boolean): Single<List<VoucherTicketData>> {
        return if (usePost) {
            validateVoucherV2(barcode, pin)
        } else {
            validateVoucherV1(barcode, pin)
        }
    }

    private fun validateVoucherV1(barcode: String, pin: String?): Single<List<VoucherTicketData>> {
        return voucherRepository.getTicketsForBarcode(
            barcode = barcode,
            sessionId = orderState.ticketingSessionId,
            cinemaId = orderState.cinemaId
        ).flatMap { validTicketTypesForBarcode ->
            val validatorTicketType = validTicketTypesForBarcode[0]

            /* Ticket types not yet known for the session are registered as redemption tickets */
            val ticketTypes = mutableListOf<TicketType>()
            for (ticketType in validTicketTypesForBarcode) {
                // Only types the session does not know yet are flagged and stored, so existing
                // types keep their current flags.
                if (ticketTypeRepository.getTicketType(orderState.ticketingSessionId, ticketType.ticketTypeCode) == null) {
                    ticketType.isRedemptionTicket = true
                    ticketTypes.add(ticketType)
                }
            }
            ticketTypeRepository.putTicketsForSession(orderState.ticketingSessionId, ticketTypes)

            // The area category of the first returned ticket type is used for the whole
            // validation.
            voucherRepository.validateTicketVoucherV1(
                    barcode,
                    pin,
                    orderState.ticketingSessionId,
                    orderState.cinemaId,
                    validatorTicketType.areaCategoryCode
            )
        }.flatMap { totalTicketToBeOrdered ->
            // First ticket with this barcode that is not already selected
            val orderTicket: OrderTicketDetail? = totalTicketToBeOrdered.tickets.find { ticket -> ticket.ticket?.barcode == barcode &&
                    orderState.selectedTickets.none { select -> select.id == ticket.ticket?.id } }?.ticket

            if (orderTicket == null) {
                Single.error(VoucherGeneralException())
            } else {
                Single.just(listOf(VoucherTicketData(
                        ticketId = orderTicket.id,
                        ticketTypeCode = orderTicket.ticketTypeCode)))
            }
        }
    }

    private fun validateVoucherV2(barcode: String, pin: String?): Single<List<VoucherTicketData>> {
        return voucherRepository.validateTicketVoucherV2(barcode, pin, orderState.ticketingSessionId, orderState.cinemaId).flatMap {
            // Each already selected ticket with this barcode uses up one redemption: 3 remaining
            // with 2 selected leaves 1 and passes, while 2 remaining with 2 selected gives 0 and
            // fails.
            val existingRedemptions: Int = orderState.selectedTickets.filter { it.barcode == barcode }.size
            when {
                (it.numberOfRedemptionsRemaining - existingRedemptions) <= 0 -> {
                    Single.error(VoucherMaxRedemptionsExceededException())
                }
                it.ticketTypeCodes.isNullOrEmpty() -> {
                    Single.error(VouchersDisallowedException())
                }
                else -> {
                    // No ticket id exists yet in this flow, so each allowed code becomes an entry
                    // with a null id.
                    Single.just(it.ticketTypeCodes.map { ticketTypeCode -> VoucherTicketData(ticketId = null, ticketTypeCode = ticketTypeCode) })
                }
            }
        }.onErrorResumeNext { e: Throwable ->
            when {
                // A 400 response is reported as a general voucher error
                e is ResponseError && e.statusCode == 400 -> {
                    Single.error(VoucherGeneralException())
                }
                else -> {
                    // Any other error is passed through unchanged, including the voucher
                    // exceptions raised by the checks above.
                    Single.error(e)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleVoucherAction(service: VoucherServiceImpl, ticketId: String) = service.orderState.removeTicket(ticketId)
    }
}
