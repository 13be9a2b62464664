/*
 * Converts a V2 order response into the domain Order, mapping each entity field by field. Tickets
 * from every session are flattened into one list.
 */
package nz.co.garlerex.android.movie.abc.feature.order

import nz.co.garlerex.android.framework.service.responses.OrderSeatV2Entity
import nz.co.garlerex.android.framework.service.responses.OrderSuggestedDealV2Entity
import nz.co.garlerex.android.framework.service.responses.OrderTicketDetailV2Entity
import nz.co.garlerex.android.framework.service.responses.OrderTicketV2Entity
import nz.co.garlerex.android.framework.service.responses.OrderV2Response

/**
 * Deal vouchers are not read here, so the list is always empty; a null suggested-deals list stays
 * null, where the V1 mapping makes it empty.
 */
fun OrderV2Response.toDomain(): Order = Order(
    cinemaId = order.cinemaId,
    userSessionId = order.userSessionId,
    totalValueInCents = order.orderTotalValueInCents,
    bookingFeeInCents = order.bookingFeeTotalValueInCents,
    tickets = order.sessions.flatMap { session -> session.tickets.map { it.toDomain() } },
    suggestedDeals = suggestedDeals?.map { it.toDomain() },
    dealVouchers = emptyList()
)

/**
 * Missing ticket details or seats stay null, so a ticket may come out without either.
 */
fun OrderTicketV2Entity.toDomain() = OrderTicket(
    ticket = ticketDetails?.toDomain(),
    seats = seats?.map { it.toDomain() }
)

/**
 * The ticket id is turned into a string; empty barcode, recognition and deal ids become null, so
 * they read the same as absent ones.
 */
fun OrderTicketDetailV2Entity.toDomain() = OrderTicketDetail(
    id = ticketId.toString(),
    ticketTypeCode = ticketTypeCode,
    priceInCents = finalPriceInCents,
    barcode = voucherBarcode.takeUnless { it.isNullOrEmpty() },
    loyaltyRecognitionId = loyaltyRecognitionId.takeUnless { it.isNullOrEmpty() },
    dealDefinitionId = dealDefinitionId.takeUnless { it.isNullOrEmpty() },
    savedInCents = savedInCents
)

fun OrderSeatV2Entity.toDomain() = OrderSeat(
    areaNumber = areaNumber,
    areaCategoryCode = areaCategoryCode,
    rowIndex = rowIndex,
    columnIndex = columnIndex
)

fun OrderSuggestedDealV2Entity.toDomain() = OrderSuggestedDeal(
    id = id,
    description = description,
    dealImageId = hopk,
    limitPerOrder = limitPerOrder,
    requiresLoyalty = requiresLoyalty,
    requiresVoucher = requiresVoucher,
    excludesExistingDeals = excludesExistingDeals,
    excludesExistingDealsAvailable = excludesExistingDealsAvailable
)
