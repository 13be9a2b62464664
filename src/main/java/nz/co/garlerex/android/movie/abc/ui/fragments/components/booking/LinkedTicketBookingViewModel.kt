package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableField
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The ticket booking that a food order belongs to, shown on the food order's details.
 */
interface LinkedTicketBookingViewModel {
    val filmTitle: ObservableField<String>
    val sessionTime: ObservableField<String>

    fun setup(parentBooking: Booking)

    fun open()
}
