/*
 * Converts a V1 order response into the domain Order. Tickets from every session are flattened
 * into one list, each with at most one seat, and suggested deals without an id are dropped.
 */
package nz.co.garlerex.android.movie.abc.feature.order

import unnamed.OrderDealVoucherV1Entity
import unnamed.OrderTicketV1Entity
import unnamed.SuggestedDealV1

/**
 * Null session, ticket, deal and voucher lists count as empty, so every list in the result is
 * non-null.
 */
fun unnamed.Order.toDomain(): Order = Order(
    cinemaId = CinemaId,
    userSessionId = UserSessionId,
    totalValueInCents = TotalValueCents,
    bookingFeeInCents = BookingFeeValueCents,
    tickets = Sessions.orEmpty().flatMap { session -> session.Tickets.orEmpty().map { it.toDomain() } },
    suggestedDeals = SuggestedDeals.orEmpty().mapNotNull { it.toDomain() },
    dealVouchers = OrderDealVouchers.orEmpty().map { it.toDomain() }
)

fun OrderTicketV1Entity.toDomain(): OrderTicket {
    // A seat needs area, row and column; if any is null the ticket gets a null seat list, not an
    // empty one. The area category may still be null.
    val seat = if (SeatAreaNumber != null && SeatRowIndex != null && SeatColumnIndex != null) {
        listOf(OrderSeat(SeatAreaNumber, SeatAreaCatCode, SeatRowIndex, SeatColumnIndex))
    } else {
        null
    }
    return OrderTicket(
        ticket = OrderTicketDetail(
            id = Id,
            ticketTypeCode = TicketTypeCode,
            priceInCents = PriceCents,
            barcode = Barcode,
            loyaltyRecognitionId = LoyaltyRecognitionId,
            dealDefinitionId = DealDefinitionId,
            savedInCents = AmountSavedCents
        ),
        seats = seat
    )
}

/**
 * Each voucher keeps its barcode and deal id as given, nulls included.
 */
fun OrderDealVoucherV1Entity.toDomain() = OrderDealVoucher(
    barcode = Barcode,
    dealDefinitionId = DealDefinitionId,
    redemptions = Redemptions.toInt()
)

/**
 * A suggestion without a deal id can't be taken, so it maps to null.
 */
fun SuggestedDealV1.toDomain(): OrderSuggestedDeal? = id?.let {
    OrderSuggestedDeal(
        id = it,
        description = description,
        dealImageId = hopk,
        limitPerOrder = limitPerOrder,
        requiresLoyalty = requiresLoyalty,
        requiresVoucher = requiresVoucher,
        excludesExistingDeals = excludesExistingDeals,
        excludesExistingDealsAvailable = excludesExistingDealsAvailable
    )
}
