/*
 * Fills bound strings with a booking's cinema name and address, its first session's date and time,
 * and the screen and seat line. The class and setup are open so a subclass can change how these
 * are filled, and any missing part becomes an empty string.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableField
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.utils.buildScreenAndSeatInfo

/**
 * Where and when a booking is: the cinema with its address, the session's date and time, and the
 * screen with the seats.
 */
open class CinemaInformationViewModel @Inject constructor(
    private val stringResources: StringResources,
    private val dateFormatProvider: IDateFormatProvider
) {
    val cinemaName = ObservableField<String>("")
    val cinemaAddress = ObservableField<String>("")
    val sessionDate = ObservableField<String>("")
    val sessionTime = ObservableField<String>("")
    val screenAndSeats = ObservableField<String>("")

    open fun setup(booking: Booking) {
        val cinema = booking.cinema
        cinemaName.set(cinema?.name ?: "")
        // Blank or missing address parts are dropped before joining, so address1 "1 Main St", a
        // blank address2 and city "Springfield" give "1 Main St, Springfield".
        cinemaAddress.set(listOfNotNull(cinema?.address1, cinema?.address2, cinema?.city)
            .filter { it.isNotBlank() }
            .joinToString(", "))
        // Only the first session's showtime is used; with no sessions, both the date and the time
        // are empty.
        val showtime = booking.sessions?.firstOrNull()?.showtime
        sessionDate.set(showtime?.let { dateFormatProvider.longDate(it) } ?: "")
        sessionTime.set(showtime?.let { dateFormatProvider.shortTime(it) } ?: "")
        screenAndSeats.set(booking.buildScreenAndSeatInfo(stringResources))
    }
}
