/*
 * Declares the seat-first order operations: create an order for a cinema, then send either bare
 * seats or ticket-to-seat pairs for a session, each yielding the updated Order.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.order.Order;
import nz.co.garlerex.android.movie.abc.models.Seat;

import io.reactivex.Completable;
import kotlin.Pair;
import io.reactivex.Single;

/**
 * Creates orders and sets their seats and tickets.
 */
public interface OrdersRepository
{
    Completable createOrder(String cinemaId);

    Single<Order> setSeats(final List<Seat> seats, final String sessionId);

    Single<Order> setSeatsAndTickets(final List<? extends Pair> ticketToSeatsList, String sessionId);
}
