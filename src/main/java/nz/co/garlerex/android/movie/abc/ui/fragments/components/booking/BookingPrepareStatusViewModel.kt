/*
 * Maps a booking's preparation status to bound values for a progress display: the status, a step
 * number, and the short time of the last change. Each setup call overwrites all three.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.booking

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.appservice.IDateFormatProvider
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.models.BookingPrepareStatus

/**
 * How far the kitchen is with a food order: the step reached out of the steps of preparation, and
 * when the status last changed.
 */
class BookingPrepareStatusViewModel @Inject constructor(private val dateFormatProvider: IDateFormatProvider) {

    val status = ObservableField<BookingPrepareStatus>(BookingPrepareStatus.UNKNOWN)
    val step = ObservableInt(0)
    val updatedTime = ObservableField<String>("")

    fun setup(booking: Booking) {
        val prepareStatus = booking.prepareStatus ?: BookingPrepareStatus.UNKNOWN
        status.set(prepareStatus)
        // Both end states share step 4, while UNKNOWN (which a null status becomes) and any status
        // not listed give 0; for example, a MADE order reads 3.
        step.set(when (prepareStatus) {
            BookingPrepareStatus.NOT_STARTED -> 1
            BookingPrepareStatus.STARTED -> 2
            BookingPrepareStatus.MADE -> 3
            BookingPrepareStatus.COLLECTED, BookingPrepareStatus.DELIVERED -> 4
            else -> 0
        })
        // With no status date, the time is cleared to empty rather than keeping an earlier value.
        updatedTime.set(booking.prepareStatusDate?.let { dateFormatProvider.shortTime(it) } ?: "")
    }
}
