/*
 * Sets the title and the formatted booking reference from the booking held in a BookingInfo.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableField
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources

/**
 * The top of a booking's details: what was bought and the booking reference.
 */
class PrimaryInfoViewModel @Inject constructor(private val stringResources: StringResources) {

    val title = ObservableField<String>("")
    val bookingReference = ObservableField<String>("")

    fun setup(info: BookingConfirmationViewModel.BookingInfo) {
        val booking = info.booking
        val film = booking.sessions?.firstOrNull()?.film
        // The first session's film title is preferred; with no film the cinema name is used, and
        // otherwise the title is empty.
        title.set(film?.title ?: booking.cinema?.name ?: "")
        // A null reference is passed to the string resource as an empty string.
        bookingReference.set(stringResources.getString(R.string.booking_detail_component_booking_reference, booking.bookingReference ?: ""))
    }
}
