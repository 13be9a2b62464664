package nz.co.garlerex.android.movie.abc.feature.ticketlist

import java.util.concurrent.atomic.AtomicInteger
import nz.co.garlerex.android.movie.abc.feature.order.OrderTicketDetail

/**
 * One ticket picked for an order. The id is a numeric string, unique within the app's run until
 * the server's own id replaces it.
 */
data class Ticket(
    val id: String,
    val orderId: String,
    val type: TicketType,
    val dealDefinitionId: String? = null,
    var barcode: String? = null,
    var pin: String? = null
) {
    @JvmOverloads
    constructor(orderId: String, type: TicketType, dealDefinitionId: String? = null) :
        this(nextId.incrementAndGet().toString(), orderId, type, dealDefinitionId)

    /**
     * The selected ticket as the server confirmed it: the server's id, deal and barcode win, and a
     * ticket under a deal costs the server's deal price.
     */
    constructor(orderTicket: OrderTicketDetail, ticket: Ticket) : this(
        orderTicket.id,
        ticket.orderId,
        ticket.type,
        orderTicket.dealDefinitionId ?: ticket.dealDefinitionId,
        orderTicket.barcode ?: ticket.barcode,
        ticket.pin
    ) {
        dealPriceInCents = if (orderTicket.dealDefinitionId != null) orderTicket.priceInCents else null
    }

    private var dealPriceInCents: Int? = null

    val priceInCents: Int
        get() = dealPriceInCents ?: type.discount?.priceToUseInCents ?: type.priceInCents.toInt()

    val savedInCents: Int?
        get() = type.savedInCents

    val bookingFeeInCents: Int? = type.bookingFeeCents

    companion object {
        private val nextId = AtomicInteger((System.currentTimeMillis() / 1000 % 1_000_000).toInt() * 1000)
    }
}
