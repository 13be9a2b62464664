package nz.co.garlerex.android.movie.abc.utils

import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository
import nz.co.garlerex.android.movie.abc.models.Booking
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState
import org.jdeferred.Promise

object BookingUtils {

    /**
     * A booking counts as upcoming from this many seconds before its session starts.
     */
    private const val UPDATE_TIME_SPAN_SECONDS = 3600

    /**
     * Fetches the booking afresh from the server when updating upcoming bookings is turned on and
     * the booking is upcoming; otherwise resolves with the booking as it is.
     */
    fun updateIfNeed(
        booking: Booking?,
        bookingsRepository: BookingsRepository,
        ticketingSettings: TicketingSettings,
        loyaltyService: LoyaltyService
    ): Promise<Booking?, Throwable, TaskSuccessState> {
        if (booking == null || !ticketingSettings.isUpdateUpcomingBookingEnabled || !booking.isInUpdateTimeSpan(UPDATE_TIME_SPAN_SECONDS)) {
            return Promises.resolve(booking)
        }
        @Suppress("UNCHECKED_CAST")
        return bookingsRepository.getSingleBookingPromise(booking.vistaBookingId, booking.cinemaId, false, loyaltyService.loyaltyMemberId)
            as Promise<Booking?, Throwable, TaskSuccessState>
    }
}
