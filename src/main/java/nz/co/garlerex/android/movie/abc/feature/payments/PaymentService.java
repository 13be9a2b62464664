/*
 * Sends the payment calls for the current order and turns their replies into bookings, loyalty
 * results, saved cards or errors. processPayment fills a ConfirmOrderRequest from OrderState and
 * hands it to the user-session retry helper; sendConfirmOrderRequest sends it under one session
 * token, and a confirmed order's booking goes through the booking service's
 * persistSuccessfulOrder. toPaymentError serves both order confirmation and onBraintreeTokenError,
 * while the loyalty helpers fail with ServiceError. walletCards holds the last card list fetched,
 * which getLoyaltyCardWallet can answer from.
 */
package nz.co.garlerex.android.movie.abc.feature.payments;

import com.android.volley.VolleyError;
import com.google.gson.JsonSyntaxException;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleResumeNext;
import nz.co.garlerex.android.framework.service.requests.ApplyLoyaltyPointsRequest;
import nz.co.garlerex.android.framework.service.requests.GetCardWalletRequest;
import nz.co.garlerex.android.framework.service.requests.RemoveLoyaltyPointsRequest;
import nz.co.garlerex.android.framework.service.requests.StartExternalPaymentRequest;
import nz.co.garlerex.android.framework.service.responses.ApplyLoyaltyPointsResponse;
import nz.co.garlerex.android.framework.service.responses.GetCardWalletResponse;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.appservice.ServiceError;
import nz.co.garlerex.android.movie.abc.dataprovider.data.OrderState;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.deals.data.DealRepository;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeToken;
import nz.co.garlerex.android.movie.abc.feature.payments.braintree.BraintreeTokenEntity;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.WalletCard;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.payment.PaymentApi;
import nz.co.garlerex.android.movie.abc.service.restticketing.IRestTicketingApi;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderErrorResponse;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ConfirmOrderResponse;
import nz.co.garlerex.android.movie.mobileApi.models.PaymentInfoEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ResponseError;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;
import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;
import unnamed.DispatchingCallback;
import unnamed.DispatchingFunction;
import unnamed.StartExternalPaymentResponse;

/**
 * Pays for the current order against the backend. The order is confirmed under the current user
 * session; a refused payment comes back as a PaymentError carrying the server's result code.
 */
public class PaymentService implements IPaymentService {
    private static final String BRAINTREE_TOKEN_TYPE = "Braintree";

    private final MobileApi mobileApi;
    private final IRestTicketingApi restTicketingApi;
    private final PaymentApi paymentApi;
    private final UserSessionManager userSessionManager;
    private final OrderState orderState;
    private final LoyaltyService loyaltyService;
    private final MappingService mappingService;
    private final BookingsRepository bookingsRepository;
    private final ConnectivitySettings connectivitySettings;
    private final DealRepository dealRepository;
    /**
     * Field-injected after the constructor runs, unlike the other dependencies; onOrderConfirmed
     * needs it.
     */
    @Inject
    private nz.co.garlerex.android.movie.abc.appservice.BookingService bookingService;
    /**
     * Last card list fetched successfully; null until the first one and replaced by each later
     * fetch, never cleared.
     */
    private List<WalletCard> walletCards;

    @Inject
    public PaymentService(MobileApi mobileApi, IRestTicketingApi restTicketingApi, PaymentApi paymentApi,
                          UserSessionManager userSessionManager, OrderState orderState, LoyaltyService loyaltyService,
                          MappingService mappingService, BookingsRepository bookingsRepository,
                          ConnectivitySettings connectivitySettings, DealRepository dealRepository) {
        this.mobileApi = mobileApi;
        this.restTicketingApi = restTicketingApi;
        this.paymentApi = paymentApi;
        this.userSessionManager = userSessionManager;
        this.orderState = orderState;
        this.loyaltyService = loyaltyService;
        this.mappingService = mappingService;
        this.bookingsRepository = bookingsRepository;
        this.connectivitySettings = connectivitySettings;
        this.dealRepository = dealRepository;
    }

    @Override
    public Single processPayment(List<PaymentInfoEntity> payments) {
        ConfirmOrderRequest request = new ConfirmOrderRequest();
        // Customer details are optional; without them no name, email or phone is set, but the zip
        // code and payment lines always are.
        if (orderState.getCustomerDetails() != null) {
            String firstName = orderState.getCustomerDetails().firstName;
            String lastName = orderState.getCustomerDetails().lastName;
            // Null name parts become empty and the result is trimmed, so first name 'A' alone
            // gives 'A' and no names give an empty string.
            request.setCustomerName(((firstName == null ? "" : firstName) + " " + (lastName == null ? "" : lastName)).trim());
            request.setCustomerEmail(orderState.getCustomerDetails().email);
            request.setCustomerPhone(orderState.getCustomerDetails().phoneNumber);
        }
        request.setCustomerZipCode(orderState.getZipCode());
        request.setPaymentInfoCollection(payments);
        return UserSessionManagerKt.sendWithUserSessionIdRetry(userSessionManager, new DispatchingFunction(3, this, request));
    }

    /**
     * Confirms the order under one session token. The order group is the token's order session,
     * or the user session when there is none.
     */
    public static Single sendConfirmOrderRequest(PaymentService service, ConfirmOrderRequest request, UserSessionToken token) {
        // The request is updated in place, so each call stamps it with the given token's session
        // id.
        request.setUserSessionId(token.getUserSessionId());
        // The order session id must be non-null; when it is empty the user session id is used as
        // the order group instead.
        String orderGroupId = token.getOrderSessionId().isEmpty() ? token.getUserSessionId() : token.getOrderSessionId();
        // The loyalty token goes only while a member is logged in; otherwise null is sent.
        String loyaltySessionToken = service.loyaltyService.isMemberLoggedIn() ? token.getLoyaltySessionToken() : null;
        Single response = service.mobileApi.completeOrder(request, orderGroupId, loyaltySessionToken);
        // A success goes through onOrderConfirmed; any failure, including a PaymentError thrown
        // there, goes through toPaymentError, which returns a PaymentError unchanged because it is
        // neither a ResponseError nor a VolleyError.
        return new SingleResumeNext(new SingleMap(response, confirmed -> service.onOrderConfirmed((ConfirmOrderResponse) confirmed)),
                error -> Single.error(toPaymentError((Throwable) error)));
    }

    private Booking onOrderConfirmed(ConfirmOrderResponse response) throws PaymentError {
        // A reply with no booking fails here as an UnexpectedError instead of reaching
        // persistSuccessfulOrder.
        if (response.getBooking() == null) {
            throw new PaymentError(ResultCode.UnexpectedError, "The order was confirmed without a booking", null);
        }
        // Subscribers receive whatever persistSuccessfulOrder returns, and any exception it throws
        // fails the stream.
        return bookingService.persistSuccessfulOrder(response.getBooking());
    }

    /**
     * A refusal the server explains in a ConfirmOrderErrorResponse becomes a PaymentError; any
     * other failure is passed on as it is.
     */
    static Throwable toPaymentError(Throwable error) {
        String body = null;
        // Only two error kinds yield a body: a ResponseError's response text, or a VolleyError's
        // raw network bytes decoded in the platform default charset.
        if (error instanceof ResponseError) {
            body = ((ResponseError) error).getResponse();
        } else if (error instanceof VolleyError && ((VolleyError) error).networkResponse != null
                && ((VolleyError) error).networkResponse.data != null) {
            body = new String(((VolleyError) error).networkResponse.data);
        }
        // With no body, such as a VolleyError without a network response, there is nothing to
        // parse and the original error is returned.
        if (body == null) {
            return error;
        }
        try {
            ConfirmOrderErrorResponse errorResponse = Json.parse(body, ConfirmOrderErrorResponse.class);
            // A body that parses but has no result code is not treated as a refusal.
            if (errorResponse == null || errorResponse.getResult() == null) {
                return error;
            }
            return new PaymentError(errorResponse.getResult(), errorResponse.getErrorDescription(), errorResponse.getExtendedResultCode());
        } catch (JsonSyntaxException e) {
            return error;
        }
    }

    @Override
    public Single requestBraintreeToken(String cinemaId) {
        return new SingleResumeNext(new SingleMap(paymentApi.requestPaymentAccessToken(cinemaId, BRAINTREE_TOKEN_TYPE), new DispatchingCallback(23)),
                new DispatchingCallback(24));
    }

    public static BraintreeToken onBraintreeToken(BraintreeTokenEntity entity) {
        return BraintreeToken.fromEntity(entity);
    }

    /**
     * Token failures go through the same conversion as order confirmation: a server refusal
     * arrives as PaymentError, anything else as the original error.
     */
    public static Single onBraintreeTokenError(Throwable error) {
        return Single.error(toPaymentError(error));
    }

    @Override
    public Single applyLoyaltyPoints(String userSessionId, long amountInCents, String cardNumber) {
        Single response = restTicketingApi.applyLoyaltyPoints(new ApplyLoyaltyPointsRequest(userSessionId, amountInCents, cardNumber));
        return new SingleResumeNext(new SingleMap(response, new DispatchingCallback(25)), new DispatchingCallback(26));
    }

    @Override
    public Single removeLoyaltyPoints(String userSessionId) {
        Single response = restTicketingApi.removeLoyaltyPoints(new RemoveLoyaltyPointsRequest(userSessionId));
        return new SingleResumeNext(new SingleMap(response, new DispatchingCallback(27)), new DispatchingCallback(26));
    }

    /**
     * A response code other than 0 means the server refused the points.
     */
    public static ApplyLoyaltyPointsResponse onApplyLoyaltyPointsResponse(ApplyLoyaltyPointsResponse response) {
        if (response.getResponseCode() != ResultCode.OK.getCode()) {
            // The ServiceError is thrown unchecked through rethrowUnchecked, so inside a map step
            // it fails the stream as a ServiceError rather than a wrapped exception.
            throw PaymentService.<RuntimeException>rethrowUnchecked(
                    new ServiceError(ResultCode.findByAbbr(response.getResponseCode()), "Loyalty points were not applied"));
        }
        return response;
    }

    public static Single onLoyaltyPointsError(Throwable error) {
        // A ServiceError passes through; any other error is rewrapped as a NetworkError with its
        // message, so this path always fails with a ServiceError.
        return Single.error(error instanceof ServiceError ? error : new ServiceError(ServiceError.Type.NetworkError, error.getMessage()));
    }

    public static ApplyLoyaltyPointsResponse onLoyaltyPointsResponse(ApplyLoyaltyPointsResponse response) {
        // Same check as onApplyLoyaltyPointsResponse, with a message for a refused removal.
        if (response.getResponseCode() != ResultCode.OK.getCode()) {
            throw PaymentService.<RuntimeException>rethrowUnchecked(
                    new ServiceError(ResultCode.findByAbbr(response.getResponseCode()), "Loyalty points were not removed"));
        }
        return response;
    }

    // Throws a checked exception from a method that declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generics are erased, so the cast does nothing and the original exception is thrown as
        // is; the return type only lets callers write throw.
        throw (T) thrown;
    }

    @Override
    public Promise<List<WalletCard>, Throwable, String> getLoyaltyCardWallet(boolean useCache) {
        DeferredObject<List<WalletCard>, Throwable, String> deferred = new DeferredObject<>();
        // A cached list answers only when asked for and present, through an already resolved
        // promise; before the first successful fetch even useCache fetches.
        if (useCache && walletCards != null) {
            return deferred.resolve(walletCards).promise();
        }
        GetCardWalletRequest request = new GetCardWalletRequest(connectivitySettings.getClientClass(), connectivitySettings.getClientId());
        request.UserSessionId = dealRepository.getUserSessionId();
        restTicketingApi.getCardWallet(request)
                .done(response -> resolveWallet(deferred, response))
                .fail(error -> deferred.reject(error));
        return deferred.promise();
    }

    private void resolveWallet(Deferred<List<WalletCard>, Throwable, String> deferred, GetCardWalletResponse response) {
        // A null result counts as success; only an explicit non-OK result rejects, and the cached
        // list is then left as it was.
        if (response.Result != null && response.Result != ResultCode.OK) {
            deferred.reject(new ServiceError(response.Result, response.ErrorDescription));
            return;
        }
        List<WalletCard> cards = new ArrayList<>();
        // A null card list resolves as an empty list, which is cached like any other, so later
        // cached reads return it without fetching.
        List<GetCardWalletResponse.WalletCardEntry> entries = response.CardWallet == null ? Collections.emptyList() : response.CardWallet;
        for (GetCardWalletResponse.WalletCardEntry entry : entries) {
            // Each entry is typed as a saved credit card; its own CardType is passed along
            // separately.
            cards.add(new WalletCard(WalletCard.WalletCardType.SavedCreditCard, entry.CardToken, entry.MaskedCardNumber, entry.ExpiryDate, entry.CardType));
        }
        // The cache is replaced before resolving, so a done callback that asks again with useCache
        // already gets the new list.
        walletCards = cards;
        deferred.resolve(cards);
    }

    @Override
    public Promise<StartExternalPaymentResponse, ServiceError, String> startExternalPayment(StartExternalPaymentRequest.ExternalPaymentInfo paymentInfo) {
        DeferredObject<StartExternalPaymentResponse, ServiceError, String> deferred = new DeferredObject<>();
        StartExternalPaymentRequest request = new StartExternalPaymentRequest(connectivitySettings.getClientClass(), connectivitySettings.getClientId());
        request.UserSessionId = dealRepository.getUserSessionId();
        request.ExternalPaymentInfo = paymentInfo;
        // Here the loyalty token comes from LoyaltyService, where order confirmation takes it from
        // the session token.
        String loyaltySessionToken = loyaltyService.isMemberLoggedIn() ? loyaltyService.getLoyaltySessionToken() : null;
        restTicketingApi.startExternalPayment(request, loyaltySessionToken)
                .done(response -> {
                    // As with the wallet, a null result counts as success and the whole response
                    // is passed on.
                    if (response.Result != null && response.Result != ResultCode.OK) {
                        deferred.reject(new ServiceError(response.Result, response.ErrorDescription));
                    } else {
                        deferred.resolve(response);
                    }
                })
                .fail(error -> deferred.reject(new ServiceError(ServiceError.Type.NetworkError, error.getMessage())));
        return deferred.promise();
    }

    /**
     * The payment was taken outside the app, so the order is confirmed with no payment lines.
     */
    @Override
    public Promise<Booking, PaymentError, String> finishExternalPayment() {
        DeferredObject<Booking, PaymentError, String> deferred = new DeferredObject<>();
        // Bridges processPayment's Single to a promise; errors other than PaymentError are wrapped
        // as UnexpectedError with their message, so the promise only rejects with PaymentError.
        processPayment(Collections.emptyList()).subscribe(
                booking -> deferred.resolve((Booking) booking),
                error -> deferred.reject(error instanceof PaymentError ? (PaymentError) error
                        : new PaymentError(ResultCode.UnexpectedError, ((Throwable) error).getMessage(), null)));
        return deferred.promise();
    }
}
