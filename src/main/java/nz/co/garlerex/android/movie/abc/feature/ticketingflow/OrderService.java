package nz.co.garlerex.android.movie.abc.feature.ticketingflow;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.DeliveryOption;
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

    BehaviorSubject getCurrentDeliveryDefault();

    void setOrderComment(String comment);

    Single getCinema();

    Maybe getFilm();

    Maybe getSession();

    Maybe getSeats();

    StateMachineFlowType getFlowType();

    Single getDealVouchers();

    Maybe getTickets();

    Single getCurrentOrderComment();

    Single getAllConcessions();

    Single getTotalCents();

    Single getBookingFee();

    Single getTotalSavings();

    Single getTotalPoints();
}
