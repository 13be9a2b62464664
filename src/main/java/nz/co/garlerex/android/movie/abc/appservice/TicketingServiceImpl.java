/*
 * Runs the add-tickets step of a ticket order and reports the outcome as a Completable. addTickets
 * cancels any existing order, gets a user session id, then sends an AddTicketsRequest built from
 * the selected tickets in the shared OrderState. A valid response is written back into that
 * OrderState: order timeout, tickets, seat layout, booking fee and in-seat delivery fee. Any
 * discounts in the order state are then applied before the deal repository is updated. A jdeferred
 * Deferred carries the result through the chain of asynchronous callbacks and is settled exactly
 * once on each path. Failures reach the caller as user-facing strings chosen by getErrorMessage.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import android.annotation.SuppressLint;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.framework.model.seating.Theatre;
import nz.co.garlerex.android.framework.service.requests.AddTicketsRequest;
import nz.co.garlerex.android.framework.service.responses.AddTicketsResponse;
import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.PaymentSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SeatingSettings;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository;
import nz.co.garlerex.android.movie.abc.feature.order.Order;
import nz.co.garlerex.android.movie.abc.feature.order.OrderV1MapperKt;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.CannotOrderDiscountException;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.DiscountsRepository;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.Ticket;
import nz.co.garlerex.android.movie.abc.feature.ticketlist.TicketType;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.service.restticketing.CannotAddTicketsException;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.abc.service.tasks.RequestFactory;
import nz.co.garlerex.android.movie.abc.utils.OrderStateUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.OrderTimeout;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;
import nz.co.garlerex.android.movie.mobileApi.models.ExtendedResultCode;

import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;

import unnamed.CartItem;
import unnamed.ConnectTicketType;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Completable;
import timber.log.Timber;
import unnamed.MemberScheme;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class TicketingServiceImpl implements TicketingService {

    /**
     * Shared order state: the request reads cinema, session and selected tickets from it, and a
     * successful response writes the order details back into it.
     */
    private final OrderState orderState;
    private final ConnectivitySettings connectivitySettings;
    private final UserSessionManager userSessionManager;
    private final IRestTicketingApi restTicketingApi;
    private final PaymentSettings paymentSettings;
    private final StringResources stringResources;
    private final SeatingSettings seatingSettings;
    private final SeatMapRepository seatMapRepository;
    private final DealRepository dealRepository;

    /**
     * Used only when the order state holds discounts after the tickets were added.
     */
    private final DiscountsRepository discountsRepository;

    @Inject
    public TicketingServiceImpl(OrderState orderState,
                                ConnectivitySettings connectivitySettings,
                                UserSessionManager userSessionManager,
                                IRestTicketingApi restTicketingApi,
                                PaymentSettings paymentSettings,
                                StringResources stringResources,
                                SeatingSettings seatingSettings,
                                SeatMapRepository seatMapRepository,
                                DealRepository dealRepository,
                                LoyaltyService loyaltyService,
                                DiscountsRepository discountsRepository) {
        super();
        this.orderState = orderState;
        this.connectivitySettings = connectivitySettings;
        this.userSessionManager = userSessionManager;
        this.restTicketingApi = restTicketingApi;
        this.paymentSettings = paymentSettings;
        this.stringResources = stringResources;
        this.seatingSettings = seatingSettings;
        this.seatMapRepository = seatMapRepository;
        this.dealRepository = dealRepository;
        this.discountsRepository = discountsRepository;
    }

    /**
     * Reads OrderState when called, so the request reflects the tickets selected at that moment.
     * ReturnOrder and ReturnSeatData ask the server for the order and seat layout that
     * handleSuccessfulAddTicketsResponse consumes.
     */
    private AddTicketsRequest getAddTicketsRequest(boolean skipAutoAllocation, String userSessionId) {
        AddTicketsRequest addTicketsRequest = (AddTicketsRequest) RequestFactory.create(AddTicketsRequest.class, connectivitySettings);
        addTicketsRequest.CinemaId = orderState.getCinemaId();
        addTicketsRequest.ExcludeAreasWithoutTickets = false;
        addTicketsRequest.IncludeAllSeatPriorities = true;
        addTicketsRequest.IncludeSeatNumbers = true;
        addTicketsRequest.ProcessOrderValue = true;
        addTicketsRequest.ReturnOrder = true;
        addTicketsRequest.SessionId = orderState.getTicketingSessionId();
        // addTickets passes true only when the whole sofa must be filled.
        addTicketsRequest.SkipAutoAllocation = skipAutoAllocation;
        addTicketsRequest.TicketTypes = toConnectTicketType(orderState.getSelectedTickets());
        addTicketsRequest.UserSelectedSeatingSupported = true;
        addTicketsRequest.UserSessionId = userSessionId;
        addTicketsRequest.ReturnSeatData = true;

        return addTicketsRequest;
    }

    /**
     * A CannotAddTicketsException with the SeatsUnavailable code maps to the capacity message, and
     * a CannotOrderDiscountException maps to the discount message. Every other throwable maps to
     * the generic saving error: a VolleyError, the IllegalStateException from a failed cancel, or
     * a CannotAddTicketsException with any other code.
     */
    private String getErrorMessage(Throwable t) {
        if (t instanceof CannotAddTicketsException
                && ((CannotAddTicketsException) t).getExtendedResultCode() == ExtendedResultCode.SeatsUnavailable) {
            return stringResources.getString(R.string.ticket_selection_error_allocation_capacity_error);
        } else if (t instanceof CannotOrderDiscountException) {
            return stringResources.getString(R.string.ticket_discount_apply_failed_message);
        } else {
            return stringResources.getString(R.string.ticket_selection_error_saving_tickets);
        }
    }

    /**
     * Callers must first check that response.Order is non-null. Any exception thrown here is
     * caught by onAddTicketsResponse, which rejects with UnexpectedError.
     */
    private void handleSuccessfulAddTicketsResponse(AddTicketsResponse response) {
        // step 4 - the response passed the isBadData check and has an order.
        OrderTimeout.resetTimeoutValue(orderState, paymentSettings);
        OrderStateUtilsKt.addTicketsFromServer(orderState, OrderV1MapperKt.toDomain(response.Order));
        // Only the first session is used, so an empty Sessions array throws here and the add
        // fails. For example, cinema "12" with session "345" gives the key "12-345".
        String seatMapKey = response.Order.CinemaId + "-" + response.Order.Sessions[0].SessionId;
        // A missing layout is replaced with an empty Theatre, so the repository never receives
        // null.
        Theatre serverTheatre = response.SeatLayoutData != null ? response.SeatLayoutData : new Theatre();

        seatMapRepository.persistSeatLayoutAndUpdateOrder(serverTheatre, seatMapKey);

        orderState.setBookingFeeInCents(response.Order.BookingFeeValueCents);
        // The in-seat delivery fee comes from the selected session in the order state, not from
        // the server response.
        this.orderState.setSessionBasedInSeatDeliveryFee(orderState.getSelectedSession().getInSeatDeliveryFee());

    }

    /**
     * Used after discounts are applied. The discounted order's booking fee replaces the one set
     * from the add-tickets response. The deferred is resolved after the deal and fee updates run.
     */
    private void onAddTicketsOrder(Deferred deferred, Order order) {
        dealRepository.update(order, true, true);
        orderState.setBookingFeeInCents(order.getBookingFeeInCents());
        deferred.resolve(true);
    }

    /**
     * Reached when applying discounts fails; a CannotOrderDiscountException yields the
     * discount-failed message.
     */
    private void onAddTicketsError(Deferred deferred, Throwable e) {
        deferred.reject(getErrorMessage(e));
    }

    /**
     * Three outcomes: reject when the response is unusable, reject when local handling throws, or
     * resolve, either directly or after discounts are applied asynchronously.
     */
    private void onAddTicketsResponse(Deferred deferred, AddTicketsResponse response) {
        // Both conditions are required. Otherwise the server's ExtendedResultCode is wrapped, so
        // SeatsUnavailable still produces the capacity message.
        if (response.Order != null && !restTicketingApi.isBadData(response)) {
            try {
                handleSuccessfulAddTicketsResponse(response);
            } catch (Throwable e) {
                Timber.d(e);
                FirebaseCrashlytics.getInstance().recordException(e);
                deferred.reject(getErrorMessage(new CannotAddTicketsException(ExtendedResultCode.UnexpectedError)));
                return;
            }

            // Read after handleSuccessfulAddTicketsResponse has updated the order state, so
            // discounts are applied to the newly added order.
            List<CartItem> discounts = OrderStateUtilsKt.getAllDiscounts(orderState);
            if (discounts.size() > 0) {
                // The deferred is settled later, in one of these callbacks. On success,
                // onAddTicketsOrder replaces the booking fee with the discounted order's fee.
                discountsRepository.applyDiscounts(discounts)
                        .subscribe(new ConsumerSingleObserver<>(order -> onAddTicketsOrder(deferred, (Order) order),
                                e -> onAddTicketsError(deferred, e)));
            } else {
                // With no discounts, the booking fee set from the response stays as it is.
                Order order = OrderV1MapperKt.toDomain(response.Order);
                dealRepository.update(order, true, true);
                deferred.resolve(true);
            }
        } else {
            deferred.reject(getErrorMessage(new CannotAddTicketsException(response.ExtendedResultCode)));
        }
    }

    /**
     * A VolleyError is never a CannotAddTicketsException, so this always produces the generic
     * saving error.
     */
    private void onAddTicketsVolleyError(Deferred deferred, VolleyError volleyError) {
        deferred.reject(getErrorMessage(volleyError));
    }

    /**
     * The deferred is settled by onAddTicketsResponse or onAddTicketsVolleyError.
     */
    private void addTicketsWithSession(boolean skipAutoAllocation, final Deferred deferred, String userSessionId) {
        // step 3 - been given a UserSessionId so we can use it to add tickets and get an order.
        restTicketingApi.addTickets(getAddTicketsRequest(skipAutoAllocation, userSessionId))
                .done(response -> this.onAddTicketsResponse(deferred, response))
                .fail(volleyError -> this.onAddTicketsVolleyError(deferred, volleyError));
    }

    /**
     * Rejects with the throwable's own message rather than a mapped string; addTickets uses it
     * when getting the user session id fails.
     */
    public static void rejectWithMessage(Deferred deferred, Throwable t) {
        deferred.reject(t.getMessage());
    }

    /**
     * Each ticket becomes its own entry with Qty 1, so two identical tickets give two entries. The
     * category decides the barcode fields. Vouchers send the ticket's barcode, PIN and area
     * category code. Third-party member tickets put the ticket barcode in MemberScheme.MemberCard
     * and use the type's optional barcode, or "", as OptionalBarcode. All other tickets send the
     * ticket barcode with the type's PIN.
     */
    private ConnectTicketType[] toConnectTicketType(List<Ticket> tickets) {
        List<ConnectTicketType> ticketTypes = new ArrayList<>();
        for (Ticket ticket : tickets) {
            TicketType ticketType = ticket.getType();
            ConnectTicketType type = new ConnectTicketType();
            switch (ticketType.getTicketCategory()) {
                case VOUCHER:
                    type.BookingFeeOverride = ticketType.getBookingFeeOverridePriceCents();
                    type.Qty = 1;
                    type.TicketTypeCode = ticketType.getTicketTypeCode();
                    type.PriceInCents = (int) ticketType.getPriceInCents();
                    type.OptionalAreaCatSequence = 2;
                    type.OptionalBarcode = ticket.getBarcode();
                    type.OptionalBarcodePin = ticket.getPin();
                    type.OptionalAreaCategoryCode = ticket.getType().getAreaCategoryCode();
                    type.LoyaltyRecognitionId = ticketType.getLoyaltyRecognitionId();
                    ticketTypes.add(type);
                    break;
                case THIRD_PARTY_MEMBER_TICKETS:
                    type.BookingFeeOverride = ticketType.getBookingFeeOverridePriceCents();
                    type.Qty = 1;
                    type.TicketTypeCode = ticketType.getTicketTypeCode();
                    type.PriceInCents = (int) ticketType.getPriceInCents();
                    type.OptionalAreaCatSequence = 2;
                    type.OptionalBarcode = ticketType.getOptionalBarcode() != null ? ticketType.getOptionalBarcode() : "";
                    MemberScheme thirdPartyMemberScheme = new MemberScheme();
                    thirdPartyMemberScheme.MemberCard = ticket.getBarcode();
                    type.ThirdPartyMemberScheme = thirdPartyMemberScheme;
                    type.LoyaltyRecognitionId = ticketType.getLoyaltyRecognitionId();
                    ticketTypes.add(type);
                    break;
                default:
                    type.BookingFeeOverride = ticketType.getBookingFeeOverridePriceCents();
                    type.Qty = 1;
                    type.TicketTypeCode = ticketType.getTicketTypeCode();
                    type.PriceInCents = (int) ticketType.getPriceInCents();
                    type.OptionalAreaCatSequence = 2;
                    type.OptionalBarcode = ticket.getBarcode();
                    type.OptionalBarcodePin = ticketType.getOptionalBarcodePin();
                    type.LoyaltyRecognitionId = ticketType.getLoyaltyRecognitionId();
                    ticketTypes.add(type);
            }
        }
        // Entries are ordered by TicketTypeCode, for example codes B, A, B become A, B, B. Every
        // code must be non-null, because compareTo is called on it.
        Collections.sort(ticketTypes, TicketingServiceImpl::compareTicketTypeCodes);
        return ticketTypes.toArray(new ConnectTicketType[0]);
    }

    private static int compareTicketTypeCodes(ConnectTicketType one, ConnectTicketType two) {
        // Plain String ordering, so code "10" sorts before "9".
        return one.TicketTypeCode.compareTo(two.TicketTypeCode);
    }

    @SuppressLint("CheckResult")
    @Override
    public Completable addTickets() {
        // step 1 - to add tickets, first cancel any order that may already exist
        boolean skipAutoAllocation = seatingSettings.getMustFillSofa() == SeatingSettings.MustFillSofa.FILL_ENTIRE_SOFA;
        // Settled by resolve(true) on success or reject(String) on failure, exactly once per path
        // below.
        DeferredObject deferred = new DeferredObject();

        boolean finalSkipAutoAllocation = skipAutoAllocation;
        // The cancel request is sent as soon as addTickets is called, not when the Completable is
        // subscribed. always() runs on both success and failure.
        restTicketingApi.cancelOrder()
                .always((state, result, err) -> {
                    // No error, or an error that carries a networkResponse, means the server
                    // answered, so the flow continues. An error without a network response means
                    // no reply arrived, and the add fails.
                    if (err == null || err.networkResponse != null) {
                        // step 2 - the server answered, so get a user session id
                        // for the add tickets request.
                        userSessionManager.getUserSessionId()
                                .subscribe(new ConsumerSingleObserver<>(
                                        s -> addTicketsWithSession(finalSkipAutoAllocation, deferred, (String) s),
                                        throwable -> rejectWithMessage(deferred, throwable)));
                    } else {
                        // The IllegalStateException falls through to the generic saving-error
                        // message.
                        deferred.reject(getErrorMessage(new IllegalStateException()));
                    }
                });
        // The returned Completable is built from the deferred's promise, so subscribers see the
        // outcome of the callback chain started above.
        return RxHelperKt.asCompletable(deferred::promise);
    }
}
