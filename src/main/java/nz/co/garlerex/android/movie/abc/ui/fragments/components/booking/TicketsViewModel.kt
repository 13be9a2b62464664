package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableField
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The tickets of a booking's first session, one line per ticket type with its count and price.
 */
class TicketsViewModel @Inject constructor(private val currencyDisplayFormatter: CurrencyDisplayFormatter) {

    val tickets = ObservableField<String>("")

    fun setup(booking: Booking) {
        val session = booking.sessions?.firstOrNull() ?: return
        tickets.set(session.tickets.joinToString("\n") { ticket ->
            "${ticket.quantity} x ${ticket.description ?: ticket.ticketTypeCode ?: ""}  " +
                currencyDisplayFormatter.formatCurrencyForCinema(booking.cinema, ticket.priceInCents.toLong() * ticket.quantity)
        })
    }
}
