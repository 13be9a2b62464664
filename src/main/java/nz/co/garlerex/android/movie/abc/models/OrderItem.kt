package nz.co.garlerex.android.movie.abc.models

import nz.co.garlerex.android.movie.abc.comparators.IComparatorFactory

/**
 * One line of a booking's order: what was bought, how many, and what the line cost.
 */
data class OrderItem(
    val name: String,
    val quantity: Int?,
    val priceInCents: Long
) {
    companion object {
        /**
         * The session's tickets in booked order, then the food and drink in the order the
         * comparator gives; refunded units are left out.
         */
        fun buildOrderItemViewModels(comparatorFactory: IComparatorFactory, booking: Booking, sessionId: String): List<OrderItem> {
            val items = mutableListOf<OrderItem>()
            booking.getSession(sessionId)?.tickets?.forEach { ticket ->
                items += OrderItem(ticket.description ?: "", ticket.quantity, ticket.priceInCents.toLong() * ticket.quantity)
            }
            booking.concessions
                ?.filter { it.quantityBooked - it.quantityRefunded > 0 }
                ?.sortedWith(comparatorFactory.bookingConcessionComparator)
                ?.forEach { concession ->
                    items += OrderItem(concession.description ?: "", concession.quantityBooked - concession.quantityRefunded,
                        concession.costInCents.toLong())
                }
            return items
        }
    }
}
