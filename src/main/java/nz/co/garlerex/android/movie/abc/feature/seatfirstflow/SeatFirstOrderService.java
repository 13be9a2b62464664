package nz.co.garlerex.android.movie.abc.feature.seatfirstflow;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.models.Seat;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * setTickets and setSeats report only completion or failure. The seat map and the enabled check
 * are delivered through Single.
 */
public interface SeatFirstOrderService
{
    /**
     * Updates the tickets for the seat first order flow.
     *
     * @param tickets a list of tickets that need to be booked.
     */
    Completable setTickets(final List<Ticket> tickets);

    /**
     * Updates the seats for the seat first order flow.
     *
     * @param seats a list of seats that need to be booked.
     */
    Completable setSeats(final List<Seat> seats);

    /**
     * Gets the seat map for the seat first order flow.
     */
    Single getSeatMap();

    /**
     * Checks whether seat first ordering is enabled for the given session.
     */
    Single<Boolean> isSeatFirstOrderingEnabled(final String sessionId);
}
