/*
 * Pairs one ticket's details with its seats, where either may be null.
 */
package nz.co.garlerex.android.framework.service.responses

data class OrderTicketV2Entity(val ticketDetails: OrderTicketDetailV2Entity?, val seats: List<OrderSeatV2Entity>?)
