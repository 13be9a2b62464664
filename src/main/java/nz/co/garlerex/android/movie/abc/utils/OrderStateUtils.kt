/*
 * Extension functions on OrderState that reconcile the local ticket and seat selection with an
 * order from the server, and query or trim that selection. addTicketsFromServer replaces each
 * matched selected ticket with one built from the server's ticket detail. addSeatsFromServer
 * rebuilds confirmedSeatsInOrder from selected seats that match the order's seats by position. The
 * remaining helpers filter selectedTickets by type, barcode, discount or loyalty balance type to
 * count tickets, sum points, list discounts as CartItems, or choose which tickets to remove. All
 * of them read selectedTickets at call time, so their results follow earlier additions and
 * removals.
 */
package nz.co.garlerex.android.movie.abc.utils

import android.annotation.SuppressLint
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState
import nz.co.garlerex.android.movie.abc.feature.order.Order
import nz.co.garlerex.android.movie.abc.feature.order.OrderTicketDetail
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType
import nz.co.garlerex.android.movie.abc.models.Seat
import unnamed.CartItem

@SuppressLint("CheckResult")
fun OrderState.addTicketsFromServer(order: Order) {

    val tickets = mutableListOf<Ticket>()
    val orderTicketsFromOrder = mutableListOf<OrderTicketDetail>()

    // Order tickets without a detail are skipped before matching starts.
    for (orderTicket in order.tickets) {
        orderTicket.ticket?.let {
            orderTicketsFromOrder.add(it)
        }
    }

    for (orderTicket in orderTicketsFromOrder) {
        // A match by id is tried first. Failing that, the first selected ticket with the same type
        // code and loyalty recognition id is used. Details that match neither produce no ticket.
        selectedTickets.firstOrNull { it.id == orderTicket.id}?.let {
            // Removing the match before the next detail is processed lets each selected ticket
            // pair with at most one detail. For example, two server details of one type take two
            // different selected tickets of that type.
            removeTicket(it)
            tickets.add(Ticket(orderTicket, it))
        }  ?: kotlin.run {
            selectedTickets.firstOrNull { it.type.ticketTypeCode == orderTicket.ticketTypeCode &&  it.type.loyaltyRecognitionId == orderTicket.loyaltyRecognitionId}?.let {
                removeTicket(it)
                tickets.add(Ticket(orderTicket, it))
            }
        }
    }
    // The replacement tickets are added only once all details have been matched against the
    // original selection.
    addTickets(tickets)
    bookingFeeInCents = order.bookingFeeInCents
}

/**
 * Builds one CartItem per selected ticket that has a discount. Ticket ids must be numeric text,
 * because toInt throws on anything else.
 */
val OrderState.allDiscounts: List<CartItem>
    get() {
        val cartItemsList = mutableListOf<CartItem>()
        selectedTickets.forEach {
            it.type.discount?.let {item->
                CartItem().apply {
                    this.DiscountCode = item.code
                    this.ItemId = it.id.toInt()
                }.run {
                    cartItemsList.add(this)
                }
            }
        }
        return cartItemsList
    }

/**
 * The property getter and this function would get the same JVM signature, so this function needs a
 * separate JVM name.
 */
@JvmName("allDiscountsOf")
fun OrderState.getAllDiscounts(): List<CartItem> = allDiscounts


@SuppressLint("CheckResult")
fun OrderState.addSeatsFromServer(order: Order) {
    val seats = mutableListOf<Seat>()

    // An order ticket with no seats, or with no seat matching a selected seat by area number,
    // category, row and column, adds nothing.
    for (ticket in order.tickets) {
        // Of the ticket's seats that match a selected seat, the last one is used
        ticket.seats?.mapNotNull { seat->
            selectedSeats.selectedSeats?.firstNotNullOfOrNull {
                if (seat.areaNumber == it.AreaNumber &&
                    seat.areaCategoryCode == it.AreaCategoryCode &&
                    seat.rowIndex == it.RowIndex &&
                    seat.columnIndex == it.ColumnIndex) {
                    it
                } else {
                    null
                }
            }
        }?.lastOrNull()?.run {
            Seat(this.SeatLabel, this.AreaCategoryCode, this.RowLabel, this.SeatLabelExcludingRow, this.IsDeliverable).apply {
                this.areaNumber = this@run.AreaNumber
            }
        }?.let {
            seats.add(it)
        }
    }

    // The whole list is replaced, not appended to.
    confirmedSeatsInOrder = seats
}

/**
 * A null or empty code returns 0 rather than counting the tickets that have no discount.
 */
fun OrderState.getCountOfDiscount(discountCode: String?): Int =
    if (discountCode.isNullOrEmpty()) 0
    else selectedTickets.count { it.type.discount?.code == discountCode }

fun OrderState.getCountOfType(ticketType: TicketType): Int =
    getTicketsForType(ticketType).size

private fun OrderState.getTicketsById(
    ticketTypeCode: String,
    loyaltyRecognitionId: String? = null,
    discountCode: String? = null
): List<Ticket> = selectedTickets.filter { item ->
    item.type.isTicketTypeSame(ticketTypeCode, loyaltyRecognitionId, discountCode)
}

private fun OrderState.getTicketsForBarcode(barcode: String): List<Ticket> =
    selectedTickets.filter { it.barcode == barcode }

private fun OrderState.getTicketsForType(type: TicketType): List<Ticket> {
    return getTicketsById(
        ticketTypeCode = type.ticketTypeCode,
        loyaltyRecognitionId = type.loyaltyRecognitionId,
        discountCode = type.discount?.code
    )
}

/**
 * A ticket's discount, when present, decides its cost instead of its type. For example, a type
 * costing 100 points with a discount costing 50 in the same balance type adds 50. Tickets in other
 * balance types add nothing.
 */
fun OrderState.getTicketsLoyaltyPointsIncludeDiscount(loyaltyBalanceTypeId: String?): Double =
    mutableListOf<Double?>().apply {
        selectedTickets.forEach {
            if (it.type.discount != null) {
                add(if (it.type.discount?.loyaltyBalanceTypeId == loyaltyBalanceTypeId) it.type.discount?.loyaltyPointsCost else null)
            } else {
                add(if (it.type.loyaltyBalanceTypeId == loyaltyBalanceTypeId) it.type.loyaltyPointsCost else null)
            }
        }
    }.filterNotNull().sum()

/**
 * Unlike the points sum, this count looks only at the ticket type and ignores discounts.
 */
fun OrderState.getTotalLoyaltyCount(loyaltyBalanceTypeId: String?): Int =
    selectedTickets.filter {
        it.type.loyaltyBalanceTypeId == loyaltyBalanceTypeId && it.type.loyaltyPointsCost != null
    }.size

fun OrderState.removeTicket(ticketId: String) {
    removeTicket(selectedTickets.firstOrNull {
        it.id == ticketId
    })
}

/**
 * Removes the first count matching tickets, or all of them if fewer match. take throws on a
 * negative count.
 */
fun OrderState.removeTicketsOfType(type: TicketType, count: Int) =
    removeTickets(getTicketsForType(type).take(count))

fun OrderState.removeTicketsWithBarcode(barcode: String, count: Int) =
    removeTickets(getTicketsForBarcode(barcode).take(count))

/**
 * Each ticket adds its type's totalNumberOfTickets, so one selected ticket can count as several.
 */
fun OrderState.totalNumberOfSelectedTickets(): Int =
    selectedTickets.sumOf { it.type.totalNumberOfTickets() }
