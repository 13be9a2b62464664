/*
 * Contract for reading and changing the order built during ticketing. Callers can reset the order
 * and set its delivery option and comment. They can read its cinema, film, session, seats,
 * tickets, concessions, vouchers, flow type, and money and points totals.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.order.OrderDealVoucher;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.DeliveryOption;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Maybe;
import io.reactivex.Single;

/**
 * Film, session, seats and tickets are returned as Maybe. Cinema, totals, vouchers,
 * comment and concessions are Single, so the two kinds are consumed differently.
 */
public interface OrderService {
    boolean hasBookings();

    void reset();

    void updateDeliveryOption();

    void setOrderDeliveryOption(DeliveryOption option, boolean updateAtiCallAfter, boolean confirmed);

    /**
     * Because this is a BehaviorSubject, it replays the latest delivery option to each new
     * subscriber, and anyone holding it can push new values.
     */
    BehaviorSubject<DeliveryOption> getCurrentDeliveryDefault();

    void setOrderComment(String comment);

    Single<Cinema> getCinema();

    Maybe<Film> getFilm();

    Maybe<Session> getSession();

    Maybe<List<Seat>> getSeats();

    StateMachineFlowType getFlowType();

    Single<List<OrderDealVoucher>> getDealVouchers();

    Maybe<List<Ticket>> getTickets();

    Single<String> getCurrentOrderComment();

    Single<List<Selection>> getAllConcessions();

    Single<Long> getTotalCents();

    Single<Long> getBookingFee();

    Single<Long> getTotalSavings();

    Single<Double> getTotalPoints();
}
