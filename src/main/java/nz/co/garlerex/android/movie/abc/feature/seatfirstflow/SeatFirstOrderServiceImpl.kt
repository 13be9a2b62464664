/*
 * Runs the seat-first ordering flow, where seats are picked before tickets. It loads the session's
 * seat layout, decides whether the flow applies to a session, creates an order holding the chosen
 * seats, and then pairs chosen tickets with those seats before applying discounts and refreshing
 * deals. Every step reads its cinema and session ids from the shared `orderState`. `setTickets`
 * also reads the selected seats from it and fails when they are absent, so seats must be held
 * there before tickets are set.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow

import com.google.inject.Inject

import nz.co.garlerex.android.framework.model.seating.Theatre
import nz.co.garlerex.android.movie.abc.appservice.SeatMapRepository
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderStateService
import nz.co.garlerex.android.movie.abc.dataprovider.data.SessionData
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UiFlowSettings
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.order.Order
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.DiscountsRepository
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket
import nz.co.garlerex.android.movie.abc.models.Seat
import nz.co.garlerex.android.movie.abc.utils.getAllDiscounts

import timber.log.Timber
import unnamed.SeatInfo
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.Completable
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromSingle

class SeatFirstOrderServiceImpl @Inject constructor(
    private val seatMapRepository: SeatMapRepository,
    private val uiFlowSettings: UiFlowSettings,
    private val ticketingSettings: TicketingSettings,
    private val orderState: OrderState,
    private val sessionData: SessionData,
    private val seatFirstRepository: OrdersRepository,
    private val orderStateService: OrderStateService,
    private val dealRepository: DealRepository,
    private val discountsRepository: DiscountsRepository,
    private val featureManager: FeatureManager
) : SeatFirstOrderService {

    override fun getSeatMap(): Single<Pair<Theatre, Int>?> {
        // The seat layout is paired with the configured maximum ticket count, so callers get both
        // limits in one emission.
        return SingleMap(
            seatMapRepository.getSeatLayout(
                orderState.cinemaId,
                orderState.indexingSessionId,
                orderState.ticketingSessionId
            )
        ) { theatre: Theatre ->
            Pair(theatre, ticketingSettings.maxTicketsAllowed)
        }
    }

    override fun isSeatFirstOrderingEnabled(sessionId: String): Single<Boolean?> {
        // The flow is on only when the loyalty session token feature is on, the session is found,
        // it uses allocated seating and the UI setting allows it. An unknown session id yields
        // false.
        return SingleMap(featureManager.getFeature(FeatureManager.FeatureType.LOYALTY_SESSION_TOKEN)) { loyaltySessionTokenEnabled: Boolean ->
            val seatFirstOrderingEnabled = if (loyaltySessionTokenEnabled) {
                sessionData.getSessionForId(sessionId)?.let {
                    it.isAllocatedSeating && uiFlowSettings.enableSeatFirstOrdering()
                } ?: false
            } else {
                false
            }
            seatFirstOrderingEnabled
        }
    }

    override fun setSeats(seats: List<Seat>): Completable {
        // `andThen` subscribes to `setSeats` only after `createOrder` completes, so seats always
        // go onto the new order. The returned order is then written into order state. An error at
        // any step fails the `Completable`.
        return SingleFlatMapCompletable(
            seatFirstRepository
                .createOrder(orderState.cinemaId)
                .andThen(seatFirstRepository.setSeats(seats, orderState.ticketingSessionId))
        ) { order: Order -> orderStateService.updateOrderState(order) }
    }

    override fun setTickets(tickets: List<Ticket>): Completable {
        // `Single.defer` delays reading the selected seats until subscription, so seats chosen
        // after `setTickets` is called but before subscription are still used.
        val updatedOrder = SingleFlatMap(Single.defer { assignSeatsToTickets(tickets) }) { order: Order ->
            orderStateService.updateOrderState(order).andThen(Single.just(order))
        }
        val discountedOrder = SingleFlatMap(updatedOrder) { order: Order ->
            val ticketsDiscountData = orderState.getAllDiscounts()
            if (ticketsDiscountData.isNotEmpty()) {
                discountsRepository.applyDiscounts(ticketsDiscountData) as Single<Order>
            } else {
                Single.just(order)
            }
        }
        // On success the order refreshes the deal repository, then the result is dropped and only
        // completion is reported.
        return CompletableFromSingle(SingleDoOnSuccess(discountedOrder) { order: Order ->
            dealRepository.update(order, true, true)
        })
    }

    private fun assignSeatsToTickets(tickets: List<Ticket>): SingleSource<Order> {
        // A mutable copy lets each ticket claim seats that are then removed, so no seat is given
        // to two tickets.
        val orderSeats = orderState.selectedSeats.selectedSeats?.map {
            it.toDomain()
        }?.toMutableList()

        if (orderSeats == null) {
            return Single.error(IllegalStateException())
        } else {
            val ticketSeatRelations = mutableListOf<Pair<Ticket, List<Seat>?>>()
            tickets.forEach { ticket ->
                val seats: List<Seat>?
                if (ticket.type.isPackageTicket && ticket.type.packageContent?.tickets != null) {
                    if (ticket.type.areaCategoryCode == null) {
                        Timber.w("Ticket type doesn't have an area category")
                        return Single.error(IllegalStateException())
                    }
                    val seatsByPackage = orderSeats.getSeatsForPackageTicket(ticket)
                    if (seatsByPackage == null) {
                        Timber.w("Cannot associate ticket with any seat(s)")
                        return Single.error(IllegalStateException())
                    } else {
                        seats = seatsByPackage
                    }
                } else {
                    // Seats are claimed in list order. For example, with tickets Adult(A) and
                    // Child(A) and seats s1(A) and s2(A), Adult gets s1 and Child gets s2. A third
                    // A ticket finds no seat and the whole call errors.
                    val seat = orderSeats.firstOrNull { it.areaCategoryCode == ticket.type.areaCategoryCode }
                    if (seat == null) {
                        Timber.w("Cannot associate ticket with any seat(s)")
                        return Single.error(IllegalStateException())
                    } else {
                        seats = listOf(seat)
                    }
                }
                orderSeats.removeAll(seats)
                ticketSeatRelations.add(Pair(ticket, seats))
            }
            // All ticket-to-seat pairs are sent together in one call against the ticketing
            // session.
            return seatFirstRepository.setSeatsAndTickets(ticketSeatRelations, orderState.ticketingSessionId)
        }
    }

    // Takes the first seats of the ticket's area category, one per ticket in the package;
    // returns null when there are not enough of them
    private fun MutableList<Seat>.getSeatsForPackageTicket(ticket: Ticket): List<Seat>? {
        // For example, a package of 2 tickets in area A with seats [A1, B1, A2, A3] collects A1
        // and A2, then stops. With only A1 present it returns null. This method does not remove
        // seats itself; the caller does.
        val totalNumberOfTickets = ticket.type.totalNumberOfTickets()
        val filteredSeats = mutableListOf<Seat>()
        for (seat in this) {
            if (seat.areaCategoryCode == ticket.type.areaCategoryCode) {
                filteredSeats.add(seat)
            }
            // The size is checked after each add, so the loop stops as soon as the package is
            // filled.
            if (filteredSeats.size == totalNumberOfTickets) {
                break
            }
        }
        return if (filteredSeats.size == totalNumberOfTickets) {
            filteredSeats
        } else {
            null
        }
    }

    /**
     * Only the area number, area category and row and column indices are copied from `SeatInfo`.
     * Those are the fields used to match and place seats here.
     */
    private fun SeatInfo.toDomain(): Seat {
        return Seat("").apply {
            areaNumber = this@toDomain.AreaNumber
            areaCategoryCode = this@toDomain.AreaCategoryCode
            rowIndex = this@toDomain.RowIndex
            columnIndex = this@toDomain.ColumnIndex
        }
    }
}
