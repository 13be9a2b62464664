package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.models.Booking

/**
 * The seating line of a booking without allocated seats, or of a refunded booking: the screen, and
 * for a refund the seats that were given back.
 */
class CinemaUnallocatedSeatsViewModel @Inject constructor() {

    val screen = ObservableField<String>("")
    val refunded = ObservableBoolean(false)

    fun setup(booking: Booking) {
        screen.set(booking.sessions?.firstOrNull()?.screenName ?: booking.deliveryInfo?.screen ?: "")
        refunded.set(booking.hasBeenRefunded)
    }
}
