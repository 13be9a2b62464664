package nz.co.garlerex.android.movie.abc.feature.seatswap;

import java.util.List;

import io.reactivex.Single;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Seat;

/**
 * Moves a booking's seats to other seats of the same session.
 */
public interface SeatSwapService {

    /**
     * The session's seat layout with the booking's seats marked.
     */
    Single getSeatMapForBooking(Booking booking);

    /**
     * Moves the booking from oldSeats to newSeats and stores the updated booking.
     */
    Single swapSeats(List<Seat> oldSeats, List<Seat> newSeats, Booking booking);
}
