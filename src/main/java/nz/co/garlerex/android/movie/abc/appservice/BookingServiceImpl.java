/*
 * Connects booking reads and writes in BookingsRepository with MobileApi calls for refunds and tag
 * lookups. Persisting an order maps the server entity, starts a loyalty refresh whose outcome is
 * ignored, tracks the purchase and stores the booking. Refunds run with a user session id through
 * sendWithUserSessionIdRetry, and Volley failures are turned into readable error messages by
 * toRefundFailure. Tag lookups share one in-flight promise per tag through PromiseManager. The
 * public static and helper methods are callback targets, with handlers that resolve or reject
 * deferreds.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.mappers.BookingTagInfoMapper;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.bookings.BookingsRepository;
import nz.co.garlerex.android.movie.abc.feature.loyalty.repositories.LoyaltyRepository;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.utils.PromiseFailException;
import nz.co.garlerex.android.movie.mobileApi.json.Json;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.ErrorResponse;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.Observable;
import unnamed.FailCallback;
import unnamed.LoyaltyMember;
import io.reactivex.internal.operators.single.SingleMap;
import unnamed.MultiplexedHandler;
import io.reactivex.internal.operators.single.SingleResumeNext;
import unnamed.RefundMapper;
import unnamed.RefundWithSessionFunction;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import android.text.TextUtils;
import unnamed.TagInfoCallback;

/**
 * Service for retrieving, storing and refunding bookings.
 */
public class BookingServiceImpl implements BookingService {
    public static final String GET_BOOKINGS_SERVICE_CALL_TAG = "GetBookings";

    private final MappingService mMappingService;

    private final PromiseManager mPromiseManager;

    private final MobileApi mMobileApi;

    private final LoyaltyRepository mLoyaltyRepository;
    private final UserSessionManager userSessionManager;
    private final BookingsRepository mBookingRepository;
    private final StringResources stringResources;
    private final TrackingService trackingService;

    @Inject
    public BookingServiceImpl(LoyaltyRepository loyaltyRepository,
                              MappingService mappingService,
                              UserSessionManager userSessionManager,
                              PromiseManager promiseManager,
                              StringResources stringResources,
                              TrackingService trackingService,
                              BookingsRepository bookingsRepository,
                              MobileApi mobileApi) {
        this.stringResources = stringResources;
        this.trackingService = trackingService;
        mLoyaltyRepository = loyaltyRepository;
        mMappingService = mappingService;
        this.userSessionManager = userSessionManager;
        mPromiseManager = promiseManager;
        mBookingRepository = bookingsRepository;
        mMobileApi = mobileApi;
    }

    @NonNull
    @Override
    public Observable getBookingUpdates(final String vistaBookingId) {
        return mBookingRepository.getBookingUpdates(vistaBookingId);
    }

    @NonNull
    @Override
    public Single getSingleBooking(String vistaBookingId, String cinemaId, boolean callServer, String vistaBookingNumber) {
        return mBookingRepository.getSingleBooking(vistaBookingId, cinemaId, callServer, vistaBookingNumber);
    }

    @Override
    public Promise<BookingTagInfo, Throwable, Void> getTagInfo(final @NonNull String tag) {
        // The key is per tag. While it remains in PromiseManager, a repeat call with the same tag
        // gets the same promise back and sends no new request.
        String promiseKey = "booking_tags_" + tag;
        if (mPromiseManager.contains(promiseKey)) {
            return mPromiseManager.get(promiseKey);
        }

        DeferredObject deferred = new DeferredObject();
        mMobileApi
                .getBookingInfosForTag(tag)
                .fail(new FailCallback(deferred, 2))
                .done(new TagInfoCallback(1, tag, deferred));

        // The promise is registered under the key after the request has started, so later callers
        // join this lookup.
        mPromiseManager.add(promiseKey, deferred.promise());
        return deferred.promise();
    }

    @Override
    public Booking persistSuccessfulOrder(BookingEntity bookingResponseEntity) {
        Booking mappedBooking = mMappingService.mapBooking(bookingResponseEntity);
        return doPersistBooking(mappedBooking);
    }

    @NonNull
    @Override
    public Single refund(@NonNull Booking booking, @Nullable String comment) {
        String vistaBookingId = booking.vistaBookingId;
        // getCinema() is dereferenced without a check, so a booking with no cinema throws here
        // instead of producing an error Single.
        String cinemaId = booking.getCinema().getId();

        // Successful results are mapped by RefundMapper(this, 0). Errors are replaced by the
        // Single returned from RefundMapper(this, 1), so subscribers see one of these two
        // outcomes.
        Single refundSingle = UserSessionManagerKt.sendWithUserSessionIdRetry(userSessionManager,
                new RefundWithSessionFunction(this, vistaBookingId, cinemaId, comment, 0));
        SingleMap mappedSingle = new SingleMap(refundSingle, new RefundMapper(this, 0));
        return new SingleResumeNext(mappedSingle, new RefundMapper(this, 1));
    }

    @Override
    public void storeBooking(Booking booking) {
        mBookingRepository.storeBooking(booking);
    }

    /**
     * The loyalty refresh is subscribed and not awaited, and the handlers ignore both its result
     * and its error. Storing the booking therefore never waits for it and is never blocked by it.
     */
    private Booking doPersistBooking(Booking booking) {
        //get updated loyalty status

        //noinspection ResultOfMethodCallIgnored
        mLoyaltyRepository.refreshCurrentLoyaltyMemberDetails().
                subscribe(new ConsumerSingleObserver(new MultiplexedHandler(27),
                        new MultiplexedHandler(28)));

        // The purchase is tracked before storing, and the returned booking is the one the
        // repository gives back from storeBooking.
        trackingService.trackPurchaseSucceeded();
        return mBookingRepository.storeBooking(booking);
    }

    /**
     * Maps each BookingEntity in list order and saves the whole list with one storeBookings call.
     * An empty list is stored as empty and returned as empty. An element that is not a
     * BookingEntity causes a ClassCastException before anything is stored.
     */
    public List mapAndStoreBookings(final List bookings) {
        ArrayList mappedBookings = new ArrayList();
        Iterator entityBookingIterator = bookings.iterator();

        while (entityBookingIterator.hasNext()) {
            BookingEntity booking = (BookingEntity) entityBookingIterator.next();
            Booking mappedBooking = mMappingService.mapBooking(booking);
            mappedBookings.add(mappedBooking);
        }

        mBookingRepository.storeBookings(mappedBookings);
        return mappedBookings;
    }

    public Single callRefund(String vistaBookingId, String cinemaId, String comment,
                              UserSessionToken userSessionToken) {
        // Only the session id is taken from the token; the comment is passed through as given,
        // including null.
        return mMobileApi.refund(vistaBookingId, cinemaId, userSessionToken.getUserSessionId(), comment);
    }

    public SingleSource toRefundFailure(final Throwable response) {
        // Always returns a failing Single. Non-Volley errors and server errors give the
        // unexpected-refund message. Bad-data responses give the server's own message when it can
        // be parsed. All other Volley states give the generic network error message.
        if (!(response instanceof VolleyError)) {
            return Single.error(new Exception(stringResources.getString(R.string.refund_unexpected_error)));
        } else {
            VolleyError error = (VolleyError) response;
            TaskSuccessState volleyErrorEnum = TaskSuccessState.Companion.from(error);

            switch (volleyErrorEnum) {
                case FailedBadData:
                    return Single.error(new Exception(parseRefundError(error)));
                case FailedServerError:
                    return Single.error(new Exception(stringResources.getString(R.string.refund_unexpected_error)));
                default:
                    return Single.error(new Exception(stringResources.getString(R.string.message_generic_network_error)));
            }
        }
    }

    private String parseRefundError(VolleyError error) {
        // The generic network message is the fallback whenever no server message can be read.
        String specificError = stringResources.getString(R.string.message_generic_network_error);
        try {
            // The body is decoded with the charset named in the response headers. A missing
            // network response, a bad charset or unparsable JSON all land in the catch, leaving
            // the fallback message in place.
            String jsonString =
                    new String(error.networkResponse.data,
                            HttpHeaderParser.parseCharset(error.networkResponse.headers));
            ErrorResponse result = Json.parse(jsonString, ErrorResponse.class);

            // A server message that is null or empty keeps the fallback.
            if (!TextUtils.isEmpty(result.getMessage())) {
                specificError = result.getMessage();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return specificError;
    }

    /**
     * Deliberately a no-op: the refreshed loyalty member is not used after a purchase is
     * persisted.
     */
    public static void onPersistResult(LoyaltyMember loyaltyMember) {
        //nothing
    }

    public static void onPersistError(Throwable error) {
        //errors are ignored
    }

    /**
     * Maps the raw tag infos into one BookingTagInfo, sets the requested tag on it and resolves
     * the deferred.
     */
    public static void resolveTagInfo(String tag, Deferred deferred, List tagInfos) {
        // The mapper is looked up from the global injector on each call, because this static
        // method has no injected fields to use.
        BookingTagInfoMapper mapper = Injection.getInjector().getInstance(BookingTagInfoMapper.class);
        BookingTagInfo tagInfo = mapper.map(tagInfos);
        tagInfo.setTag(tag);
        deferred.resolve(tagInfo);
    }

    /**
     * The Volley error is wrapped in PromiseFailException before the deferred is rejected, so
     * callers receive that type rather than the raw VolleyError.
     */
    public static void rejectTagInfo(Deferred deferred, VolleyError error) {
        deferred.reject(new PromiseFailException(error));
    }
}
