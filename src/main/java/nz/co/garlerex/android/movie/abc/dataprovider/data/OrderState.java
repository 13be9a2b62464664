/*
 * Holds one app-wide shopping order: what it is for (cinema, film, session, flow), what is in it
 * (tickets, seats, concessions, deal vouchers) and totals cached from those. calculateOrderTotal
 * rebuilds the cached totals and is run after every ticket change, every concession change,
 * reported through the listener added in the constructor, and every booking fee change. Tickets
 * are also pushed through a behavior subject, while reset and OCBC completion go out through
 * publish subjects. createNewOrder, or reset, starts each purchase; clearBasketPartial empties
 * only the basket and leaves the order's target in place.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import kotlin.Unit;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.TicketingSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.Selection;
import nz.co.garlerex.android.movie.abc.feature.concessions.SelectedConcessions;
import nz.co.garlerex.android.movie.abc.feature.order.OrderDealVoucher;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.models.InSeatDeliveryFee;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.models.SelectedSeats;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.purchaseflow.ISavedPurchaseFlowStateProvider.SavedPurchaseFlowState;
import nz.co.garlerex.android.movie.abc.statemachine.StateMachineFlowType;
import unnamed.CustomerDetailsStorageModel;
import unnamed.SeatInfo;

/**
 * The order being put together: where and what it is for, the tickets, seats and concessions
 * picked, and the totals worked out from them. One instance lives for the whole app.
 */
@Singleton
public class OrderState implements IBasketManager {

    private final TicketingSettings ticketingSettings;

    /**
     * Starts with an empty list, so a subscriber gets a value before any ticket is added.
     */
    private final BehaviorSubject<List<Ticket>> selectedTicketsObservable = BehaviorSubject.createDefault(Collections.<Ticket>emptyList());
    /**
     * Publish subjects reach only those subscribed when they emit; there is no replay for late
     * subscribers.
     */
    private final PublishSubject<Unit> orderStateReset = PublishSubject.create();
    private final PublishSubject<OcbcPaymentStatus> ocbcPaymentCompleted = PublishSubject.create();

    /**
     * The internal list that is changed in place; getSelectedTickets and the observable only ever
     * hand out copies of it.
     */
    private final List<Ticket> selectedTickets = new ArrayList<>();
    private final SelectedSeats selectedSeats = new SelectedSeats();
    private final SelectedConcessions selectedConcessions;

    /**
     * Empty until createNewOrder gives the order a random UUID; reset sets it back to empty.
     */
    private String orderId = "";
    private String bookingId;
    private String cinemaId = "";
    private String filmId = "";
    private String indexingSessionId = "";
    private String ticketingSessionId = "";
    private String linkedBookingId;
    private boolean linkedBookingDeliverable;
    private String currentCinemaOperator;
    private Session selectedSession;
    private DateTime currentlySelectedDate;
    private StateMachineFlowType currentFlowType;
    private SavedPurchaseFlowState savedPurchaseFlowState;
    private BookingTagInfo friendsBookingInfo;
    private boolean foodAndDrinkFlow;
    private boolean foodAndDrinkFromExistingBooking;
    private boolean seatFirstOrdering;
    /**
     * Plain number, 0 after reset; the meaning of each value is set by the code that reads it.
     */
    private int concessionDeliveryMode;
    private String orderComment = "";
    private String zipCode;
    private DateTime orderTimeOutDateTime;
    private int bookingFeeInCents;
    private InSeatDeliveryFee sessionBasedInSeatDeliveryFee;
    private List<Seat> confirmedSeatsInOrder = new ArrayList<>();
    private List<OrderDealVoucher> dealVouchers = new ArrayList<>();
    private CustomerDetailsStorageModel customerDetails;

    /**
     * The cached results of calculateOrderTotal, which is their only writer; tipInCents is the
     * exception, being set only by its setter and reset.
     */
    private long orderTotalInCents;
    private long overrideBookingFeeInCents;
    private boolean bookingFeeOverridden;
    private double orderTotalPoints;
    private int orderSavingInCents;
    private long tipInCents;

    @Inject
    public OrderState(LoyaltyService loyaltyService, TicketingSettings ticketingSettings) {
        this.ticketingSettings = ticketingSettings;
        this.selectedConcessions = new SelectedConcessions(this, loyaltyService);
        // Concession changes reach the totals through this listener; only onSelectionChange
        // recalculates, while a newly added selection does nothing here.
        selectedConcessions.addSelectionChangeListener(new SelectedConcessions.SelectionChangeListener() {
            @Override
            public void onSelectionAdded(Selection selection) {
            }

            @Override
            public void onSelectionChange() {
                calculateOrderTotal();
            }
        });
    }

    /**
     * Starts a new order under a fresh order id, for no film, cinema or day yet; see reset for
     * what else is kept.
     */
    public OrderState createNewOrder(boolean memberLoggedIn) {
        // reset keeps the cinema, film and date, so they are cleared here to start from nothing.
        // Returns this so populateCustomerDetails can be chained.
        reset(memberLoggedIn);
        cinemaId = "";
        filmId = "";
        currentlySelectedDate = null;
        orderId = UUID.randomUUID().toString();
        return this;
    }

    /**
     * Takes the customer details that the user entered for an earlier order; none when none are
     * stored.
     */
    public OrderState populateCustomerDetails(UserSettings userSettings) {
        // Runs on the io scheduler and returns before the details arrive, so getCustomerDetails
        // can still give the old value right after this call. The first emitted value is kept; an
        // error or an empty source leaves the details null.
        userSettings.getCustomerDetail().firstElement().subscribeOn(Schedulers.io()).subscribe(
                details -> customerDetails = details,
                error -> customerDetails = null,
                () -> customerDetails = null);
        return this;
    }

    /**
     * Empties the order. The film, cinema and day stay, for the sessions page that back returns to;
     * the customer details stay only while a loyalty member is logged in.
     */
    public void reset(boolean memberLoggedIn) {
        orderId = "";
        bookingId = null;
        indexingSessionId = "";
        ticketingSessionId = "";
        linkedBookingId = null;
        linkedBookingDeliverable = false;
        currentCinemaOperator = null;
        selectedSession = null;
        currentFlowType = null;
        savedPurchaseFlowState = null;
        friendsBookingInfo = null;
        foodAndDrinkFlow = false;
        foodAndDrinkFromExistingBooking = false;
        seatFirstOrdering = false;
        concessionDeliveryMode = 0;
        orderComment = "";
        zipCode = null;
        orderTimeOutDateTime = null;
        bookingFeeInCents = 0;
        tipInCents = 0;
        sessionBasedInSeatDeliveryFee = null;
        // New lists are created rather than cleared, so lists that callers got earlier from the
        // getters keep their contents.
        confirmedSeatsInOrder = new ArrayList<>();
        dealVouchers = new ArrayList<>();
        if (!memberLoggedIn) {
            customerDetails = null;
        }
        selectedSeats.clear();
        selectedConcessions.clear();
        selectedTickets.clear();
        // Runs after the concessions and tickets are emptied and the tip is set to 0, so the
        // totals recalculated here come out as zero and subscribers get an empty ticket list.
        ticketsChanged();
        // Emitted last, so listeners see the order already emptied.
        orderStateReset.onNext(Unit.INSTANCE);
    }

    /**
     * Empties the tickets, seats and concessions; the cinema, film, session and flow stay.
     */
    @Override
    public void clearBasketPartial() {
        // Unlike reset, this keeps the tip and the order id and emits no reset event.
        selectedSeats.clear();
        selectedConcessions.clear();
        confirmedSeatsInOrder = new ArrayList<>();
        dealVouchers = new ArrayList<>();
        bookingFeeInCents = 0;
        selectedTickets.clear();
        ticketsChanged();
    }

    public String getOrderId() {
        return orderId;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public void setCinemaId(String cinemaId) {
        // A null id is stored as "" so getters never return null; setFilmId and setOrderComment do
        // the same.
        this.cinemaId = cinemaId != null ? cinemaId : "";
    }

    public String getFilmId() {
        return filmId;
    }

    public void setFilmId(String filmId) {
        this.filmId = filmId != null ? filmId : "";
    }

    /**
     * The id the app's session lists know the selected session by.
     */
    public String getIndexingSessionId() {
        return indexingSessionId;
    }

    /**
     * The id the ticketing server knows the selected session by.
     */
    public String getTicketingSessionId() {
        return ticketingSessionId;
    }

    public Session getSelectedSession() {
        return selectedSession;
    }

    /**
     * Points the order at the session, its cinema, film and food and drink operator.
     */
    public void setSelectedSession(Session session) {
        selectedSession = session;
        // A null session clears only the two session ids; cinema, film and operator keep their
        // values.
        if (session == null) {
            indexingSessionId = "";
            ticketingSessionId = "";
            return;
        }
        indexingSessionId = session.getId() != null ? session.getId() : "";
        ticketingSessionId = session.getSessionId() != null ? session.getSessionId() : "";
        // A session overwrites the cinema, film and operator; the operator becomes null when the
        // session has none.
        setCinemaId(session.getCinemaId());
        setFilmId(session.getFilmId());
        currentCinemaOperator = session.getCinemaOperatorCode();
    }

    public void resetSelectedSession() {
        setSelectedSession(null);
    }

    public String getLinkedBookingId() {
        return linkedBookingId;
    }

    public void setLinkedBookingId(String linkedBookingId, boolean deliverable) {
        this.linkedBookingId = linkedBookingId;
        this.linkedBookingDeliverable = deliverable;
    }

    public String getCurrentCinemaOperator() {
        return currentCinemaOperator;
    }

    public void setCurrentCinemaOperator(String currentCinemaOperator) {
        this.currentCinemaOperator = currentCinemaOperator;
    }

    public DateTime getCurrentlySelectedDate() {
        return currentlySelectedDate;
    }

    public void setCurrentlySelectedDate(DateTime currentlySelectedDate) {
        this.currentlySelectedDate = currentlySelectedDate;
    }

    public StateMachineFlowType getCurrentFlowType() {
        return currentFlowType;
    }

    public void setCurrentFlowType(StateMachineFlowType currentFlowType) {
        this.currentFlowType = currentFlowType;
    }

    public SavedPurchaseFlowState getSavedPurchaseFlowState() {
        return savedPurchaseFlowState;
    }

    public void setSavedPurchaseFlowState(SavedPurchaseFlowState savedPurchaseFlowState) {
        this.savedPurchaseFlowState = savedPurchaseFlowState;
    }

    public BookingTagInfo getFriendsBookingInfo() {
        return friendsBookingInfo;
    }

    public void setFriendsBookingInfo(BookingTagInfo friendsBookingInfo) {
        this.friendsBookingInfo = friendsBookingInfo;
    }

    public boolean isFoodAndDrinkFlow() {
        return foodAndDrinkFlow;
    }

    public void setFoodAndDrinkFlow(boolean foodAndDrinkFlow) {
        this.foodAndDrinkFlow = foodAndDrinkFlow;
    }

    public boolean isFoodAndDrinkFromExistingBooking() {
        return foodAndDrinkFromExistingBooking;
    }

    public void setFoodAndDrinkFromExistingBooking(boolean foodAndDrinkFromExistingBooking) {
        this.foodAndDrinkFromExistingBooking = foodAndDrinkFromExistingBooking;
    }

    public boolean isSeatFirstOrdering() {
        return seatFirstOrdering;
    }

    public void setSeatFirstOrdering(boolean seatFirstOrdering) {
        this.seatFirstOrdering = seatFirstOrdering;
    }

    public int getConcessionDeliveryMode() {
        return concessionDeliveryMode;
    }

    public void setConcessionDeliveryMode(int concessionDeliveryMode) {
        this.concessionDeliveryMode = concessionDeliveryMode;
    }

    /**
     * Food and drink can be brought to the seats: for an existing booking when that booking allows
     * it, otherwise when the session allows it and, with tickets, a picked seat does.
     */
    public boolean isOrderDeliverable() {
        // Cases in order: for an existing booking, the linked booking's flag decides; otherwise a
        // missing or undeliverable session gives false; a food-only order with no tickets gives
        // true; with tickets, at least one seat must be listed for delivery.
        if (foodAndDrinkFromExistingBooking) {
            return linkedBookingDeliverable;
        }
        if (selectedSession == null || !selectedSession.isDeliverable()) {
            return false;
        }
        if (foodAndDrinkFlow && selectedTickets.isEmpty()) {
            return true;
        }
        List<SeatInfo> seatsForDelivery = selectedSeats.getSeatsForDelivery();
        return seatsForDelivery != null && !seatsForDelivery.isEmpty();
    }

    /**
     * With seat-first ordering one ticket a picked seat, otherwise the configured limit.
     */
    public int getMaxTicketsAllowed() {
        if (seatFirstOrdering) {
            List<SeatInfo> seats = selectedSeats.getSelectedSeats();
            // For example, with 3 seats picked the limit is 3, and with none picked it is 0.
            return seats != null ? seats.size() : 0;
        }
        return ticketingSettings.getMaxTicketsAllowed();
    }

    public String getOrderComment() {
        return orderComment;
    }

    public void setOrderComment(String orderComment) {
        this.orderComment = orderComment != null ? orderComment : "";
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public DateTime getOrderTimeOutDateTime() {
        return orderTimeOutDateTime;
    }

    public void setOrderTimeOutDateTime(DateTime orderTimeOutDateTime) {
        this.orderTimeOutDateTime = orderTimeOutDateTime;
    }

    public CustomerDetailsStorageModel getCustomerDetails() {
        return customerDetails;
    }

    public InSeatDeliveryFee getSessionBasedInSeatDeliveryFee() {
        return sessionBasedInSeatDeliveryFee;
    }

    public void setSessionBasedInSeatDeliveryFee(InSeatDeliveryFee sessionBasedInSeatDeliveryFee) {
        this.sessionBasedInSeatDeliveryFee = sessionBasedInSeatDeliveryFee;
    }

    public List<Seat> getConfirmedSeatsInOrder() {
        return confirmedSeatsInOrder;
    }

    public void setConfirmedSeatsInOrder(List<Seat> confirmedSeatsInOrder) {
        // The given list is kept, not copied, while setDealVouchers stores a copy.
        this.confirmedSeatsInOrder = confirmedSeatsInOrder != null ? confirmedSeatsInOrder : new ArrayList<Seat>();
    }

    public List<OrderDealVoucher> getDealVouchers() {
        return dealVouchers;
    }

    public void setDealVouchers(List<OrderDealVoucher> dealVouchers) {
        this.dealVouchers = dealVouchers != null ? new ArrayList<>(dealVouchers) : new ArrayList<OrderDealVoucher>();
    }

    public SelectedSeats getSelectedSeats() {
        return selectedSeats;
    }

    public void setSelectedSeats(SelectedSeats seats) {
        // Copies the seats into the instance this class owns, so a SelectedSeats reference that
        // callers already hold stays current.
        selectedSeats.setSelectedSeats(seats.getSelectedSeats());
    }

    public SelectedConcessions getSelectedConcessions() {
        return selectedConcessions;
    }

    public List<Ticket> getSelectedTickets() {
        return Collections.unmodifiableList(new ArrayList<>(selectedTickets));
    }

    /**
     * Emits the selected tickets now and after every change.
     */
    public Observable<List<Ticket>> getSelectedTicketsObservable() {
        return selectedTicketsObservable;
    }

    public void addTicket(Ticket ticket) {
        // Duplicates are allowed, because ticket lists are plain lists.
        selectedTickets.add(ticket);
        ticketsChanged();
    }

    public void addTickets(List<Ticket> tickets) {
        selectedTickets.addAll(tickets);
        ticketsChanged();
    }

    public void removeTicket(Ticket ticket) {
        // remove drops only the first equal ticket, and nothing is emitted when no ticket matched;
        // removeTickets drops every equal occurrence of each given ticket.
        if (ticket != null && selectedTickets.remove(ticket)) {
            ticketsChanged();
        }
    }

    public void removeTickets(List<Ticket> tickets) {
        if (selectedTickets.removeAll(tickets)) {
            ticketsChanged();
        }
    }

    public void clearTickets() {
        selectedTickets.clear();
        ticketsChanged();
    }

    private void ticketsChanged() {
        // Totals are recalculated before the emission, so subscribers that read the totals see the
        // new values.
        calculateOrderTotal();
        selectedTicketsObservable.onNext(getSelectedTickets());
    }

    public int getBookingFeeInCents() {
        return bookingFeeInCents;
    }

    public void setBookingFeeInCents(int bookingFeeInCents) {
        this.bookingFeeInCents = bookingFeeInCents;
        // calculateOrderTotal does not use this fee; it is added at read time through
        // getBookingFeeOrOverrideInCents.
        calculateOrderTotal();
    }

    /**
     * The booking fee overrides of the tickets' types when any type has one, else the server's fee.
     */
    public long getBookingFeeOrOverrideInCents() {
        // Once any ticket's type has an override, the sum of the overrides replaces the whole
        // server fee. For example, tickets whose types carry overrides of 150 and none give 150,
        // whatever the server's fee is.
        return bookingFeeOverridden ? overrideBookingFeeInCents : bookingFeeInCents;
    }

    /**
     * Adds up the tickets and concessions: price, booking fee overrides, points and savings.
     */
    public void calculateOrderTotal() {
        // Worked example: two tickets at 1200 cents, saving 200 and null, plus concessions costing
        // 800 against a retail 1000, give a total of 3200 and a saving of 200 + 0 + (1000 − 800) =
        // 400.
        long total = 0;
        long overrideFee = 0;
        boolean overridden = false;
        double points = 0;
        int saving = 0;
        for (Ticket ticket : selectedTickets) {
            total += ticket.getPriceInCents();
            saving += ticket.getSavedInCents() != null ? ticket.getSavedInCents() : 0;
            Integer ticketOverride = ticket.getType().getBookingFeeOverridePriceCents();
            if (ticketOverride != null) {
                overrideFee += ticketOverride;
                overridden = true;
            }
            // A ticket whose type has a discount counts the discount's points cost; otherwise it
            // counts the type's own points cost, and a null cost adds nothing.
            Double ticketPoints = ticket.getType().getDiscount() != null
                    ? ticket.getType().getDiscount().getLoyaltyPointsCost()
                    : ticket.getType().getLoyaltyPointsCost();
            if (ticketPoints != null) {
                points += ticketPoints;
            }
        }
        total += selectedConcessions.getTotalCostInCents();
        points += selectedConcessions.getTotalPointsCost();
        saving += selectedConcessions.getRetailTotalCostInCents() - selectedConcessions.getTotalCostInCents();
        orderTotalInCents = total;
        overrideBookingFeeInCents = overrideFee;
        bookingFeeOverridden = overridden;
        orderTotalPoints = points;
        orderSavingInCents = saving;
    }

    public long getOrderTotalInCents() {
        return orderTotalInCents;
    }

    public long getOrderTotalInCentsIncludingOverrideFeeOnly() {
        // Adds the override sum even when no type overrides it, in which case the sum is 0 and the
        // result equals the order total.
        return orderTotalInCents + overrideBookingFeeInCents;
    }

    public long getOrderTotalInCentsIncludingAllFees() {
        // For example, 3200 total, a 150 fee and a 100 tip give 3450. The tip is added only here,
        // which is why setTipInCents need not recalculate.
        return orderTotalInCents + getBookingFeeOrOverrideInCents() + tipInCents;
    }

    public long getTipInCents() {
        return tipInCents;
    }

    public void setTipInCents(long tipInCents) {
        this.tipInCents = tipInCents;
    }

    /**
     * What is left to pay in money, which a loyalty balance may cover.
     */
    public long getLoyaltyPointsPayableValueInCents() {
        return getOrderTotalInCentsIncludingAllFees();
    }

    public double getOrderTotalPoints() {
        return orderTotalPoints;
    }

    public int getOrderSavingInCents() {
        return orderSavingInCents;
    }

    /**
     * Emits each time the order is emptied.
     */
    public Observable<Unit> getOrderStateReset() {
        return orderStateReset;
    }

    public Observable<OcbcPaymentStatus> getOcbcPaymentCompleted() {
        return ocbcPaymentCompleted;
    }

    /**
     * Called when the OCBC app hands back to this app; the waiting payment then goes on.
     */
    public void completeOcbcPayment() {
        // Because a publish subject is used, a call with no subscriber in place is lost.
        ocbcPaymentCompleted.onNext(OcbcPaymentStatus.IDLE);
    }
}
