/*
 * Turns seat choices, or ticket-and-seat pairs, into one set-tickets request and sends it through
 * RestDataV2Api. It creates an order only when OrderIdStorage holds no id yet. setSeats and
 * setSeatsAndTickets both end in setTickets. That method sends through sendWithRetry with a
 * SetTicketsFunction, which reads the order session and loyalty token from the user session token.
 * The response is then mapped to an Order by OrderResponseMapper, and failures are resumed through
 * ResponseErrorMapper. The id saved by CreateOrderFunction is the state that makes later
 * createOrder calls no-ops.
 */
package nz.co.garlerex.android.movie.abc.feature.seatfirstflow;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import nz.co.garlerex.android.framework.service.requests.CreateOrderRequest;
import nz.co.garlerex.android.framework.service.requests.SetTicketsRequest;
import nz.co.garlerex.android.framework.service.requests.SetTicketsRequestTickets;
import nz.co.garlerex.android.framework.service.requests.SetTicketsSeat;
import nz.co.garlerex.android.framework.service.requests.SetTicketsThirdPartyMemberScheme;
import nz.co.garlerex.android.framework.service.requests.SetTicketsTicketDetail;
import nz.co.garlerex.android.framework.service.responses.CreateOrderResponse;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.order.Order;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.OrderIdStorage;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.models.Seat;
import nz.co.garlerex.android.movie.abc.service.restdata.RestDataV2Api;

import kotlin.collections.CollectionsKt;
import io.reactivex.Completable;
import io.reactivex.internal.operators.completable.CompletableEmpty;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.single.SingleResumeNext;
import kotlin.jvm.functions.Function1;
import unnamed.ActionDispatcher;
import kotlin.jvm.internal.Lambda;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.Pair;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import unnamed.TicketCategory;
import kotlin.Unit;

/**
 * Creates orders and sends the selected seats and tickets through {@link RestDataV2Api}.
 *
 * Errors of the set tickets request are mapped by {@link ResponseErrorMapper}.
 */
public final class OrdersRepositoryImpl implements OrdersRepository
{
    private final RestDataV2Api restDataV2Api;
    private final OrderIdStorage orderIdStorage;
    private final LoyaltyMemberStorage loyaltyMemberStorage;
    private final UserSessionManager userSessionManager;

    @Inject
    public OrdersRepositoryImpl(
            final RestDataV2Api restDataV2Api,
            final OrderIdStorage orderIdStorage,
            final LoyaltyMemberStorage loyaltyMemberStorage,
            final UserSessionManager userSessionManager
    )
    {
        this.restDataV2Api = restDataV2Api;
        this.orderIdStorage = orderIdStorage;
        this.loyaltyMemberStorage = loyaltyMemberStorage;
        this.userSessionManager = userSessionManager;
    }

    @Override
    public Completable createOrder(final String cinemaId)
    {
        // When an id is already stored, no request is made and the returned Completable completes
        // at once.
        if (orderIdStorage.getOrderId() == null) {
            final Single createOrderSingle = restDataV2Api.createOrder(new CreateOrderRequest(cinemaId));
            final ActionDispatcher onSuccess = new ActionDispatcher(new CreateOrderFunction(), 28);
            // The response is mapped only for its side effect of storing the order id; converting
            // to a Completable drops the value but still passes on errors from the request.
            return new CompletableFromSingle(new SingleMap(createOrderSingle, onSuccess));
        } else {
            return CompletableEmpty.INSTANCE;
        }
    }

    @Override
    public Single setSeats(final List<Seat> seats, final String sessionId)
    {
        // Pre-sizes the list to the number of seats; collectionSizeOrDefault uses the collection
        // size and only falls back to 10 for non-collections.
        final List<SetTicketsRequestTickets> ticketsList = new ArrayList<SetTicketsRequestTickets>(CollectionsKt.collectionSizeOrDefault(seats, 10));

        // Each seat becomes its own ticket entry with no ticket detail and a one-seat list, so 3
        // seats give 3 entries; an empty list still sends a request with no entries.
        for (final Seat selectedSeat : seats) {
            Number number = selectedSeat.getAreaNumber();
            int areaNumber = number.intValue();
            number = selectedSeat.getRowIndex();
            int rowIndex = number.intValue();
            number = selectedSeat.getColumnIndex();
            int columnIndex = number.intValue();

            final List seat = CollectionsKt.listOf(new SetTicketsSeat(areaNumber, rowIndex, columnIndex));

            ticketsList.add( new SetTicketsRequestTickets(
                    null,
                    seat
            ));
        }

        // The three trailing request fields are always null here, as they are in
        // setSeatsAndTickets.
        return setTickets(
                new SetTicketsRequest(ticketsList, null, null, null),
                sessionId
        );
    }

    /**
     * Each pair of ticketToSeatsList holds a ticket and the list of seats chosen for it,
     * as a ticket can have one or more seats attached to it.
     *
     * @see Pair
     */
    @Override
    public Single setSeatsAndTickets(final List<? extends Pair> ticketToSeatsList, final String sessionId)
    {
        final List<SetTicketsRequestTickets> ticketsList = new ArrayList<SetTicketsRequestTickets>(CollectionsKt.collectionSizeOrDefault(ticketToSeatsList, 10));

        // The first component is cast to Ticket and the second to a List of Seat; pairs holding
        // other types fail with ClassCastException.
        for (final Pair ticketListPair : ticketToSeatsList) {
            final Ticket ticket = ((Ticket) ticketListPair.component1());
            final List<Seat> selectedSeats = ((List)ticketListPair.component2());
            final String ticketName = ticket.getType().getTicketTypeCode();
            final int priceInCents = ticket.getPriceInCents();

            // Barcode, pin and area category code are sent only for VOUCHER tickets; for any other
            // category all three are null.
            final String voucherBarcode = ticket.getType().getTicketCategory() == TicketCategory.VOUCHER ? ticket.getBarcode() : null;
            final String voucherPin = ticket.getType().getTicketCategory() == TicketCategory.VOUCHER ? ticket.getPin() : null;
            final String ticketAreaCategoryCode = ticket.getType().getTicketCategory() == TicketCategory.VOUCHER ? ticket.getType().getAreaCategoryCode() : null;

            final SetTicketsThirdPartyMemberScheme ticketMemberNumber;
            // Third-party member tickets send their barcode as the member number, with null
            // replaced by an empty string; other categories send no member scheme.
            if (ticket.getType().getTicketCategory() == TicketCategory.THIRD_PARTY_MEMBER_TICKETS) {
                final String barcode = ticket.getBarcode();
                ticketMemberNumber = new SetTicketsThirdPartyMemberScheme(barcode != null ? barcode : "");
            } else {
                ticketMemberNumber = null;
            }

            final Integer bookingFeeOverridePriceCents = ticket.getType().getBookingFeeOverridePriceCents();
            final String loyaltyRecognitionIdAsString = ticket.getType().getLoyaltyRecognitionId();
            // The loyalty recognition id is held as a string and sent as a number, for example
            // "42" becomes 42. A non-numeric value throws NumberFormatException while the request
            // is being built, before any Single exists.
            final Integer loyaltyRecognitionId = loyaltyRecognitionIdAsString != null
                    ? Integer.parseInt(loyaltyRecognitionIdAsString)
                    : null;

            final SetTicketsTicketDetail ticketTypeDetail = new SetTicketsTicketDetail(
                    ticketName,
                    priceInCents,
                    voucherBarcode,
                    voucherPin,
                    ticketAreaCategoryCode,
                    bookingFeeOverridePriceCents,
                    ticketMemberNumber,
                    loyaltyRecognitionId,
                    null);

            // Collects every seat attached to this ticket, so a ticket with two seats yields one
            // entry carrying two SetTicketsSeat values.
            final List<SetTicketsSeat> selectedSeatsListForTicket = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedSeats, 10));
            for (final Seat selectedSeat : selectedSeats) {
                Number number = selectedSeat.getAreaNumber();
                int areaNumber = number.intValue();
                number = selectedSeat.getRowIndex();
                int rowIndex = number.intValue();
                number = selectedSeat.getColumnIndex();
                int columnIndex = number.intValue();
                selectedSeatsListForTicket.add(new SetTicketsSeat(areaNumber, rowIndex, columnIndex));
            }

            ticketsList.add( new SetTicketsRequestTickets(
                    ticketTypeDetail,
                    selectedSeatsListForTicket
            ));
        }

        return setTickets(
                new SetTicketsRequest(ticketsList, null, null, null),
                sessionId
        );
    }

    /**
     * SingleResumeNext swaps a failure for the Single returned by ResponseErrorMapper. That Single
     * is always an error, so the result still fails, possibly with SeatsAlreadyReservedException
     * instead.
     */
    private Single mapErrors(final Single singleWithoutErrorMapping)
    {
        final ActionDispatcher mapResponseErrors = new ActionDispatcher(ResponseErrorMapper.INSTANCE, 29);
        return new SingleResumeNext(singleWithoutErrorMapping, mapResponseErrors);
    }

    private Single setTickets(final SetTicketsRequest request, final String sessionId)
    {
        // SetTicketsFunction is handed to sendWithRetry as the request builder, and each
        // invocation receives a UserSessionToken from the session manager.
        final Single singleWithoutErrorMapping = UserSessionManagerKt.sendWithRetry(userSessionManager, new SetTicketsFunction(request, sessionId));
        final ActionDispatcher mapOrderResponse = new ActionDispatcher(OrderResponseMapper.INSTANCE, 27);
        // Error mapping wraps the response mapping, so failures from both the request and the
        // Order conversion pass through ResponseErrorMapper.
        return mapErrors(new SingleMap(singleWithoutErrorMapping, mapOrderResponse));
    }

    // Static entry points called through ActionDispatcher.
    public static SingleSource applyErrorMapping(final Function1 function, final Object value)
    {
        return mapErrors$lambda$5(function, value);
    }

    public static Order applyOrderMapping(final Function1 function, final Object value)
    {
        return setTickets$lambda$4(function, value);
    }

    public static void applyCreateOrderAction(final Function1 function, final Object value)
    {
        createOrder$lambda$0(function, value);
    }

    /**
     * Runs the wrapped function only for its side effect; its result is discarded.
     */
    private static final void createOrder$lambda$0(final Function1 function, final Object value)
    {
        function.invoke(value);
    }

    private static final SingleSource mapErrors$lambda$5(final Function1 function, final Object value)
    {
        return (SingleSource) function.invoke(value);
    }

    private static final Order setTickets$lambda$4(final Function1 function, final Object value)
    {
        return (Order) function.invoke(value);
    }

    /**
     * Sends the set tickets request with the order session of the given user session token,
     * adding the loyalty session token when a member is logged in.
     */
    private final class SetTicketsFunction extends Lambda implements Function1
    {
        /**
         * Request and session id are captured at construction, so each call of invoke sends the
         * same request body.
         */
        final SetTicketsRequest request;
        final String sessionId;

        SetTicketsFunction(SetTicketsRequest request, String sessionId)  { super(1); this.request = request; this.sessionId = sessionId; }

        @Override
        public Object invoke(Object value) {
            return invoke((UserSessionToken) value);
        }

        public final Single invoke(UserSessionToken userSessionToken) {
            Single responseSingle;

            // The loyalty session token is attached only while a member is logged in; otherwise
            // null is passed in its place.
            if (loyaltyMemberStorage.isMemberLoggedIn()) {
                responseSingle = restDataV2Api.setTickets(request, userSessionToken.getOrderSessionId(), sessionId, userSessionToken.getLoyaltySessionToken());
            } else {
                responseSingle = restDataV2Api.setTickets(request, userSessionToken.getOrderSessionId(), sessionId, null);
            }

            return responseSingle;
        }
    }

    /**
     * Stores the user session id of the created order.
     */
    private final class CreateOrderFunction extends Lambda implements Function1 {

        CreateOrderFunction() {
            super(1);
        }

        @Override
        public Object invoke(Object value) {
            invoke((CreateOrderResponse) value);
            return Unit.INSTANCE;
        }

        public final void invoke(final CreateOrderResponse createOrderResponse) {
            // The stored user session id is the value createOrder checks, so after this succeeds,
            // later createOrder calls send nothing.
            orderIdStorage.setOrderId(createOrderResponse.getOrder().getUserSessionId());
        }
    }
}
