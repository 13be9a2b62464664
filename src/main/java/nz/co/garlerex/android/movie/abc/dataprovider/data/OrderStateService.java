/*
 * Keeps the one shared OrderState of a purchase in step with the flow the user starts and with the
 * order the server returns. Every reset or setup method first calls newOrder, which clears the
 * terms flag and starts a new order with customer details filled in. It then sets the cinema,
 * film, session or booking and the flow type. updateOrderState and updateConcessionsFromOrderState
 * copy tickets, seats and deal vouchers from a server order and recompute the total, but only once
 * their Completable is subscribed.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import kotlin.Unit;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.order.Order;
import nz.co.garlerex.android.movie.abc.feature.order.OrderDealVoucher;
import nz.co.garlerex.android.movie.abc.feature.order.OrderV1MapperKt;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.CinemaOperator;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import nz.co.garlerex.android.movie.abc.utils.OrderStateUtilsKt;
import timber.log.Timber;
import unnamed.OrderDealVoucherV1Entity;

@Singleton
public class OrderStateService implements IOrderStateService {

    /**
     * Values handed to setConcessionDeliveryMode: 2 for pick-up at the counter, 1 for delivery to
     * the booked seats.
     */
    private static final int DELIVERY_MODE_PICK_UP = 2;
    private static final int DELIVERY_MODE_DELIVERY = 1;

    private final OrderState orderState;
    private final LoyaltyService loyaltyService;
    private final UserSettings userSettings;
    private final IRestTicketingApi restTicketingApi;
    /**
     * Only acceptTermsAndConditions sets this; newOrder and reset clear it, so each new order
     * needs acceptance again.
     */
    private boolean termsAndConditionsAccepted;

    @Inject
    public OrderStateService(OrderState orderState, LoyaltyService loyaltyService, UserSettings userSettings,
                             IRestTicketingApi restTicketingApi) {
        this.orderState = orderState;
        this.loyaltyService = loyaltyService;
        this.userSettings = userSettings;
        this.restTicketingApi = restTicketingApi;
    }

    /**
     * Tickets, seats and deal vouchers are copied in first and the total is recomputed last, so
     * the total counts all of them. Returning Unit.INSTANCE lets this serve as the Callable in
     * updateOrderState.
     */
    public static Unit applyOrder(Order order, OrderStateService service) {
        OrderState state = service.orderState;
        OrderStateUtilsKt.addTicketsFromServer(state, order);
        OrderStateUtilsKt.addSeatsFromServer(state, order);
        state.setDealVouchers(order.getDealVouchers());
        state.calculateOrderTotal();
        return Unit.INSTANCE;
    }

    @Override
    public Completable updateOrderState(Order order) {
        // fromCallable defers applyOrder until subscription, and an exception it throws reaches
        // the subscriber as an error.
        return Completable.fromCallable(() -> applyOrder(order, this));
    }

    @Override
    public Completable updateConcessionsFromOrderState(unnamed.Order order) {
        // A null order or a null voucher list leaves the stored vouchers as they were, yet the
        // total is still recomputed.
        return Completable.fromAction(() -> {
            if (order != null && order.OrderDealVouchers != null) {
                // The new list replaces the old one wholesale, so an empty server list clears the
                // state's vouchers.
                List<OrderDealVoucher> dealVouchers = new ArrayList<>();
                for (OrderDealVoucherV1Entity entity : order.OrderDealVouchers) {
                    dealVouchers.add(OrderV1MapperKt.toDomain(entity));
                }
                orderState.setDealVouchers(dealVouchers);
            }
            orderState.calculateOrderTotal();
        });
    }

    /**
     * The member login state decides how the new order is created; customer details are then
     * filled from userSettings.
     */
    private OrderState newOrder() {
        termsAndConditionsAccepted = false;
        return orderState.createNewOrder(loyaltyService.isMemberLoggedIn()).populateCustomerDetails(userSettings);
    }

    /**
     * Walks the operators in list order and returns the first one flagged as default, so with two
     * defaults the earlier wins. Returns null when there is no list or no default.
     */
    private static String defaultOperatorCode(Cinema cinema) {
        if (cinema.getCinemaOperators() == null) {
            return null;
        }
        for (CinemaOperator operator : cinema.getCinemaOperators()) {
            if (operator.isDefault()) {
                return operator.getId();
            }
        }
        return null;
    }

    @Override
    public void resetOrderStateForFilmsFirstPurchaseFlow(Film film) {
        newOrder().setFilmId(film.getId());
        orderState.setCurrentFlowType(StateMachineFlowType.FilmsFirst);
    }

    @Override
    public void resetOrderStateForCinemasFirstPurchaseFlow(Cinema cinema) {
        newOrder().setCinemaId(cinema.getId());
        orderState.setCurrentFlowType(StateMachineFlowType.CinemasFirst);
    }

    /**
     * Common start of the counter food flows; cinemaOperatorCode may be null, and the caller sets
     * the delivery mode.
     */
    private void startFoodOrder(Cinema cinema, String cinemaOperatorCode) {
        newOrder().setCinemaId(cinema.getId());
        orderState.setCurrentCinemaOperator(cinemaOperatorCode);
        orderState.setFoodAndDrinkFlow(true);
        orderState.setCurrentFlowType(StateMachineFlowType.FoodAndDrink);
    }

    @Override
    public void resetOrderStateForFoodPurchaseFlow(Cinema cinema) {
        startFoodOrder(cinema, defaultOperatorCode(cinema));
    }

    @Override
    public void resetOrderStateForFoodPurchaseFlowPickUp(Cinema cinema) {
        startFoodOrder(cinema, defaultOperatorCode(cinema));
        orderState.setConcessionDeliveryMode(DELIVERY_MODE_PICK_UP);
    }

    /**
     * Food and drink brought to the seats of the booking's first session.
     */
    @Override
    public void resetOrderStateForFoodPurchaseFlowExistingBooking(Booking booking) {
        Session session = booking.getSession(null);
        // Uses the Cinema object's id when present, else the booking's own cinemaId field.
        newOrder().setCinemaId(booking.getCinema() != null ? booking.getCinema().getId() : booking.cinemaId);
        // Without a session, no session or seats are set, but the linked booking, flags and
        // delivery mode still are.
        if (session != null) {
            orderState.setSelectedSession(session);
            orderState.setConfirmedSeatsInOrder(session.getSeats());
        }
        orderState.setLinkedBookingId(booking.vistaBookingId, booking.isDeliverable());
        orderState.setFoodAndDrinkFlow(true);
        orderState.setFoodAndDrinkFromExistingBooking(true);
        orderState.setConcessionDeliveryMode(DELIVERY_MODE_DELIVERY);
        orderState.setCurrentFlowType(StateMachineFlowType.FoodAndDrinkExistingBooking);
    }

    /**
     * Food and drink picked up at the counter of the operator that serves the booked session.
     */
    @Override
    public void resetOrderStateForFoodPurchaseFlowPickUpFromBooking(Cinema cinema, String cinemaOperatorCode, Session session) {
        startFoodOrder(cinema, cinemaOperatorCode);
        // Without a session, the order still gets the cinema, the operator set by startFoodOrder,
        // and pick-up mode.
        if (session != null) {
            orderState.setSelectedSession(session);
            orderState.setCurrentCinemaOperator(cinemaOperatorCode);
        }
        orderState.setConcessionDeliveryMode(DELIVERY_MODE_PICK_UP);
    }

    @Override
    public void setupOrderStateFromTag(BookingTagInfo tagInfo, Session session, boolean seatFirstOrdering) {
        // Unlike the other setups, this sets no flow type.
        newOrder().setSelectedSession(session);
        orderState.setFriendsBookingInfo(tagInfo);
        orderState.setSeatFirstOrdering(seatFirstOrdering);
    }

    /**
     * Whether the voucher of the deal is used in this order, on a ticket, a concession or the order.
     */
    public boolean isDealVoucherApplied(String dealDefinitionId, String barcode) {
        // Looks at the order's deal vouchers, then the selected tickets, then the concessions, and
        // stops at the first match. Both the deal id and the barcode must match, and neither may
        // be null, since equals is called on them.
        for (OrderDealVoucher voucher : orderState.getDealVouchers()) {
            if (dealDefinitionId.equals(voucher.getDealDefinitionId()) && barcode.equals(voucher.getBarcode())) {
                return true;
            }
        }
        for (Ticket ticket : orderState.getSelectedTickets()) {
            if (dealDefinitionId.equals(ticket.getDealDefinitionId()) && barcode.equals(ticket.getBarcode())) {
                return true;
            }
        }
        return orderState.getSelectedConcessions().hasConcessionWithDealVoucher(dealDefinitionId, barcode);
    }

    @Override
    public void resetAndCancelOrder() {
        // Taken before reset, which empties the selections; only an order with a ticket or
        // concession selected is cancelled on the server.
        boolean sentToServer = !orderState.getSelectedTickets().isEmpty() || orderState.getSelectedConcessions().anySelected();
        reset();
        if (sentToServer) {
            // The cancel is not awaited; local state is already reset, so a failure is only
            // logged.
            restTicketingApi.cancelOrder().fail(error -> Timber.e(error, "Cancelling the order failed"));
        }
    }

    @Override
    public void reset() {
        termsAndConditionsAccepted = false;
        // Unlike newOrder, this does not fill in the customer details again.
        orderState.reset(loyaltyService.isMemberLoggedIn());
    }

    @Override
    public void acceptTermsAndConditions(boolean accepted) {
        termsAndConditionsAccepted = accepted;
    }

    @Override
    public boolean areTermsAndConditionsAccepted() {
        return termsAndConditionsAccepted;
    }
}
