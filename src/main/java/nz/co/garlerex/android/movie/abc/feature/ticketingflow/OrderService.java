package nz.co.garlerex.android.movie.abc.feature.ticketingflow;

import nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation.DeliveryOption;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;

import unnamed.DefaultDeliveryOption;
import unnamed.ObservableValue;
import io.reactivex.Single;

/**
 * Film, session, seats and tickets are returned as ObservableValue. Cinema, totals, vouchers,
 * comment and concessions are SingleResult, so the two kinds are consumed differently.
 */
public interface OrderService {
    boolean hasBookings();

    void reset();

    void updateDeliveryOption();

    void setOrderDeliveryOption(DeliveryOption option, boolean updateAtiCallAfter, boolean confirmed);

    DefaultDeliveryOption getCurrentDeliveryDefault();

    void setOrderComment(String comment);

    Single getCinema();

    ObservableValue getFilm();

    ObservableValue getSession();

    ObservableValue getSeats();

    StateMachineFlowType getFlowType();

    Single getDealVouchers();

    ObservableValue getTickets();

    Single getCurrentOrderComment();

    Single getAllConcessions();

    Single getTotalCents();

    Single getBookingFee();

    Single getTotalSavings();

    Single getTotalPoints();
}
