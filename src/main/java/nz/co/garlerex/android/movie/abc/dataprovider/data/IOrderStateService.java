package nz.co.garlerex.android.movie.abc.dataprovider.data;

import io.reactivex.Completable;
import nz.co.garlerex.android.movie.abc.feature.order.Order;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;

/**
 * Starts orders for each way into a purchase, and brings the server's view of the order into the
 * order state.
 */
public interface IOrderStateService {

    /**
     * Takes the tickets, seats and deal vouchers of the server's order into the order state.
     */
    Completable updateOrderState(Order order);

    /**
     * Takes the deal vouchers of the order returned by a concessions update into the order state
     * and recalculates its totals.
     */
    Completable updateConcessionsFromOrderState(unnamed.Order order);

    void resetOrderStateForFilmsFirstPurchaseFlow(Film film);

    void resetOrderStateForCinemasFirstPurchaseFlow(Cinema cinema);

    void resetOrderStateForFoodPurchaseFlow(Cinema cinema);

    void resetOrderStateForFoodPurchaseFlowPickUp(Cinema cinema);

    void resetOrderStateForFoodPurchaseFlowExistingBooking(Booking booking);

    void resetOrderStateForFoodPurchaseFlowPickUpFromBooking(Cinema cinema, String cinemaOperatorCode, Session session);

    /**
     * Starts an order for the session of a friend's shared booking.
     */
    void setupOrderStateFromTag(BookingTagInfo tagInfo, Session session, boolean seatFirstOrdering);

    /**
     * Empties the order, and cancels it on the server when anything was added to it.
     */
    void resetAndCancelOrder();

    void reset();

    void acceptTermsAndConditions(boolean accepted);

    boolean areTermsAndConditionsAccepted();
}
