/*
 * Shows a linked food order as a line of items and a price. On open, it selects that order for
 * display and advances the app's state machine. setup must run before open, which does nothing
 * until a booking is stored.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableField
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.dataprovider.data.IBookingDisplayData
import nz.co.garlerex.android.movie.abc.formatting.CurrencyDisplayFormatter
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.statemachine.Action
import nz.co.garlerex.android.movie.abc.statemachine.IStateMachineActions

/**
 * A food order linked to a ticket booking, shown on the ticket booking's details; opening it shows
 * the order's own details.
 */
class LinkedConcessionBookingViewModel @Inject constructor(
    private val currencyDisplayFormatter: CurrencyDisplayFormatter,
    private val bookingDisplayData: IBookingDisplayData,
    private val stateMachineActions: IStateMachineActions
) {
    val items = ObservableField<String>("")
    val price = ObservableField<String>("")
    private var booking: Booking? = null

    fun setup(linkedBooking: Booking, parentBooking: Booking) {
        booking = linkedBooking
        // Each concession becomes "quantity x description", joined by commas; for example, "2 x
        // Popcorn, 1 x Cola". No concessions gives an empty string.
        items.set(linkedBooking.concessions?.joinToString(", ") { "${it.quantityBooked} x ${it.description}" } ?: "")
        // The parent booking's cinema decides the currency when the linked order has no cinema.
        price.set(currencyDisplayFormatter.formatCurrencyForCinema(linkedBooking.cinema ?: parentBooking.cinema,
            linkedBooking.totalPurchaseValueCents.toLong()))
    }

    fun open() {
        val linked = booking ?: return
        bookingDisplayData.setSelectedBookingId(linked.vistaBookingId)
        stateMachineActions.next(Action.CONTINUE)
    }
}
