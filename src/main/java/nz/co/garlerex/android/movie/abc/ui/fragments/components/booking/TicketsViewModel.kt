/*
 * Builds one text line per ticket type and unit price from the booking's first session.
 */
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
        // With no sessions, setup returns early and the text keeps its earlier value.
        val session = booking.sessions?.firstOrNull() ?: return
        // Tickets with the same type code and price merge; for example, lines of 2 and 1 adult
        // tickets at 1500 cents give "3 x Adult" priced at 4500 cents.
        tickets.set(session.tickets.groupBy { it.ticketTypeCode to it.priceInCents }.values.joinToString("\n") { same ->
            val ticket = same.first()
            val count = same.sumOf { it.quantity }
            "$count x ${ticket.description ?: ticket.ticketTypeCode ?: ""}  " +
                currencyDisplayFormatter.formatCurrencyForCinema(booking.cinema, ticket.priceInCents.toLong() * count)
        })
    }
}
