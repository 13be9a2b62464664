/*
 * Serves bookings by combining the MobileApi backend, persistent BookingStorage, an in-memory
 * CacheProvider, a refresh timer and an event bus. While the timer runs, getBookings answers from
 * storage filtered by username. Otherwise it calls the API with a user-session retry, maps the
 * entities to Booking, merges collected dates and update flags, rewrites storage and cache,
 * restarts the timer and returns the stored list. getSingleBooking does much the same for one
 * booking through storeBooking. Fetches post GetBookings task notifications at start and end, and
 * the Promise methods subscribe to the Rx results at once.
 */
package nz.co.garlerex.android.movie.abc.feature.bookings;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.framework.odata.exceptions.NotFoundException;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.appservice.PromiseManager;
import nz.co.garlerex.android.movie.abc.appservice.models.BookingsLoadError;
import nz.co.garlerex.android.movie.abc.cache.CacheProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.BookingStorage;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.BookingStoreUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManagerKt;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.predicates.MemberBookingPredicate;
import nz.co.garlerex.android.movie.abc.service.MappingService;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskState;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;
import nz.co.garlerex.android.movie.abc.service.tasks.notifications.GetBookingsNotification;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;
import nz.co.garlerex.android.movie.abc.utils.Now;
import nz.co.garlerex.android.movie.abc.utils.Timeout;
import nz.co.garlerex.android.movie.abc.utils.TimeoutFactory;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;
import nz.co.garlerex.android.movie.mobileApi.models.GetBookingsRequest;
import nz.co.garlerex.android.movie.mobileApi.models.GetSingleBookingRequest;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApi;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import io.reactivex.SingleSource;
import com.google.common.collect.Collections2;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleDoOnError;
import kotlin.text.StringsKt;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.internal.operators.observable.ObservableMap;
import timber.log.Timber;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleResumeNext;

public class BookingsRepositoryImpl implements BookingsRepository {
    private final static String CACHE_KEY_BOOKINGS = "BOOKINGS";
    /**
     * Both per-booking key forms begin with this prefix, and clearCache passes it to removeItems;
     * for example, booking "123" is stored under "B:123".
     */
    private final static String CACHE_KEY_BOOKING_PREFIX = "B:";

    private final static String CACHE_KEY_BOOKING_BY_ID = CACHE_KEY_BOOKING_PREFIX + "%s";
    /**
     * Keys a booking by cinema loyalty code and transaction number, so code "X" and number 42 give
     * "B:X-42"; the %d slot needs an integral value.
     */
    private final static String CACHE_KEY_BOOKING_BY_TXN_ID = CACHE_KEY_BOOKING_PREFIX + "%s-%d";

    private final BookingStorage mBookingStorage;
    private final CacheProvider mCache;
    private final PromiseManager mPromiseManager;
    private final ConnectivitySettings mConnectivitySettings;
    private final MappingService mMappingService;
    private final MobileApi mMobileApi;
    private final BusInterface mBus;
    private final IBookingCollectionService mBookingCollectionService;
    private final UserSessionManager userSessionManager;
    /**
     * Refresh timer: it is created unstarted and started after each successful API store. Until it
     * is first started, isBookingsCacheValid is false whatever the settings say.
     */
    private final Timeout mCacheTimeout;

    @Inject
    public BookingsRepositoryImpl(BookingStorage bookingStorage,
                                  CacheProvider cache,
                                  PromiseManager promiseManager,
                                  MobileApi mobileApi,
                                  MappingService mappingService,
                                  TimeoutFactory timeoutFactory,
                                  BusInterface bus,
                                  IBookingCollectionService bookingCollectionService,
                                  ConnectivitySettings connectivitySettings,
                                  UserSessionManager userSessionManager) {
        mBookingStorage = bookingStorage;
        mCache = cache;
        mPromiseManager = promiseManager;
        mMobileApi = mobileApi;
        mMappingService = mappingService;
        mBus = bus;
        mBookingCollectionService = bookingCollectionService;
        mConnectivitySettings = connectivitySettings;
        this.userSessionManager = userSessionManager;
        // Registers with the bus during construction; handleBookingsStored later posts events to
        // the same bus with this repository as the source.
        mBus.register(this);

        mCacheTimeout = timeoutFactory.create();
    }

    /**
     * Writes the booking under its ID key and, when the cinema allows it, under the
     * loyalty-code/transaction key as well; a null booking throws instead of being skipped.
     */
    private void cacheBooking(Booking booking) {
        if (booking == null) {
            throw new IllegalArgumentException("Booking must be supplied");
        }
        mCache.setItem(CACHE_KEY_BOOKING_PREFIX + booking.vistaBookingId, booking);

        Cinema cinema = booking.getCinema();

        // The transaction-number key is written only when the cinema is present and its loyalty
        // code is neither null nor blank.
        if (cinema != null && cinema.getLoyaltyCode() != null && !StringsKt.isBlank(cinema.getLoyaltyCode())) {
            mCache.setItem(String.format(CACHE_KEY_BOOKING_BY_TXN_ID, cinema.getLoyaltyCode(), booking.vistaTransNumber), booking);
        }
    }

    /**
     * Clearing comes first, so the cache ends up holding this list under the list key and its
     * bookings under their own keys, and not entries left over from an earlier list.
     */
    private void cacheBookings(List<Booking> bookings) {
        clearCache();
        for (Booking booking : bookings) {
            cacheBooking(booking);
        }
        mCache.setItem(CACHE_KEY_BOOKINGS, bookings);
    }

    private void clearCache() {
        mCache.removeItems(CACHE_KEY_BOOKING_PREFIX);
        mCache.removeItems(CACHE_KEY_BOOKINGS);
    }

    private GetBookingsRequest createGetBookingsRequest() {
        return new GetBookingsRequest();
    }

    /**
     * Collections2.filter returns a live view, so it is copied into a new ArrayList that callers
     * can change without touching the storage result.
     */
    private List<Booking> getAnonymousMemberBookings() {
        return new ArrayList<>(Collections2.filter(retrieveBookings(), new MemberBookingPredicate(null)));
    }

    /**
     * Returns the first booking whose vistaBookingId equals the argument, or null when none does.
     */
    @Nullable
    private Booking getBookingById(List<Booking> bookings, String transNumber) {
        for (Booking booking : bookings) {
            if (booking.vistaBookingId.equals(transNumber)) {
                return booking;
            }
        }

        return null;
    }

    /**
     * Both branches read BookingStorage through retrieveBookings, not the in-memory cache; a null
     * username filters with MemberBookingPredicate(null), any other value filters with that
     * username.
     */
    private List<Booking> getBookingsFromCache(String username) {
        if (username != null) {
            return getLoyaltyMemberBookings(username);
        } else {
            return getAnonymousMemberBookings();
        }
    }

    /**
     * Returns every stored booking that matches the passed username
     *
     * @param username A String representing a username
     */
    private List<Booking> getLoyaltyMemberBookings(String username) {
        return new ArrayList<>(Collections2.filter(retrieveBookings(), new MemberBookingPredicate(username)));
    }

    private boolean isBookingsCacheValid() {
        // Both conditions must hold, so an unstarted timer always reports invalid; the allowed age
        // comes from the connectivity settings on each call.
        return mCacheTimeout.hasStarted() && !mCacheTimeout.hasTimedOut(mConnectivitySettings.getDataRefreshMinutes());
    }

    private List<Booking> retrieveBookings() {
        return mBookingStorage.loadBookings();
    }

    /**
     * Looks up the collected date for bookings that don't have one yet.
     *
     * @param bookings the bookings to determine collection status
     */
    private void tryLoadMissingCollectedDates(List<Booking> bookings) {
        for (Booking booking : bookings) {
            // Only bookings without a date are looked up, and those already dated stay untouched;
            // when the service returns a date, that booking's stored collection status is purged.
            // The bookings are changed in place.
            if (booking.collectedDate == null) {
                booking.collectedDate = mBookingCollectionService.getCollectedDate(booking);
                if (booking.collectedDate != null) {
                    mBookingCollectionService.purgeBookingCollectionStatus(booking);
                }
            }
        }
    }

    @Override
    public void deleteAllBookings() {
        // The cache is cleared before storage is emptied, so getLocalBooking does not find removed
        // bookings in memory; deleteMemberBookings follows the same order.
        clearCache();
        mBookingStorage.deleteAllBookings();
    }

    @Override
    public void deleteMemberBookings(String username) {
        clearCache();
        mBookingStorage.deleteMemberBookings(username);
    }

    @Override
    public Single getBooking(@NonNull final String bookingId, String username) {
        // Loads through getBookings with useCache set to true, so an expired timer still triggers
        // an API call; an ID that is not in the list becomes a NotFoundException error.
        return new SingleFlatMap(getBookings(true, username), bookings -> accessFindBookingOrNotFound(bookingId, (List) bookings));
    }

    @Override
    public Observable getBookingUpdates(final String bookingId) {
        // Each storage update emission is mapped, through findBookingById, to the booking that has
        // the given ID.
        return new ObservableMap(mBookingStorage.getBookingsUpdates(), bookings -> accessFindBookingById(bookingId, (List) bookings));
    }

    @Override
    @NonNull
    public Single getBookings(boolean useCache, String username) {
        Timber.d("Get bookings");

        GetBookingsRequest request = createGetBookingsRequest();
        long startEpoch = Now.get().getMillis();
        // Started is posted before any cache check; the call later posts Finished on a cache hit
        // or API success, and FailedBadData when the API path fails.
        postGetBookingsNotification(TaskSuccessState.Started, null, startEpoch);

        // A refresh request or an expired timer drops the in-memory entries before anything else
        // happens.
        if (!useCache || !isBookingsCacheValid()) {
            clearCache();
        }

        //Load cached bookings
        if (useCache) {
            // Reads storage filtered by username; this list is returned only while the timer is
            // still valid, otherwise control falls through to the API path.
            List<Booking> cachedBookings = getBookingsFromCache(username);

            if (isBookingsCacheValid()) {
                postGetBookingsNotification(TaskSuccessState.Finished, cachedBookings, Now.get().getMillis());
                return Single.just(cachedBookings); //retrieve bookings from cache
            }
        }

        Timber.d("Get bookings from API");

        // The request is built once, and the session-retry helper calls requestBookings with each
        // token, which writes that token's session ID into this same request.
        Single apiBookings = UserSessionManagerKt.sendWithUserSessionIdRetry(userSessionManager, token -> accessRequestBookings(this, request, token));
        // The order matters: the map step stores the fetched bookings and yields the stored list,
        // success then posts the bus event and Finished, and errors post FailedBadData before they
        // are replaced.
        SingleMap mappedBookings = new SingleMap(apiBookings, response -> accessStoreFetchedBookings(this, username, (List) response));
        SingleDoOnSuccess storedBookings = new SingleDoOnSuccess(mappedBookings, bookings -> accessHandleBookingsStored(this, startEpoch, (List) bookings));
        SingleDoOnError failedBookings = new SingleDoOnError(storedBookings, error -> accessNotifyBookingsFailed(this, startEpoch, (Throwable) error));
        // An error from either the API or the storing step is turned into a BookingsLoadError that
        // carries the user's stored bookings as a fallback.
        return new SingleResumeNext(failedBookings, error -> accessHandleBookingsFailure(this, username, (Throwable) error));
    }

    @Override
    @SuppressLint("CheckResult")
    public List<Booking> getBookingsFromStorage(String username) {
        // Reads persistent storage filtered by username; it starts no network call and posts no
        // notification.
        return getBookingsFromCache(username);
    }

    @Override
    @NonNull
    public Promise<List<Booking>, BookingsLoadError, TaskSuccessState> getBookingsPromise(boolean useCache, String username) {
        DeferredObject<List<Booking>, BookingsLoadError, TaskSuccessState> deferred = new DeferredObject<>();

        // Subscribes right away, so the fetch starts when this method is called rather than when
        // the promise is observed. Errors have already become BookingsLoadError inside
        // getBookings, and the progress slot is never notified here.
        getBookings(useCache, username).subscribe(new ConsumerSingleObserver(bookings -> accessResolveBookingsDeferred(deferred, (List) bookings),
                error -> accessRejectBookingsDeferred(deferred, (Throwable) error)));

        return deferred.promise();
    }

    @Override
    public Observable getBookingsUpdates() {
        return mBookingStorage.getBookingsUpdates();
    }

    @Override
    public Single getChildBookings(@NonNull final String bookingId, String username) {
        // A child booking is one flagged as linked whose LinkedBookingId equals the given ID; when
        // nothing matches, the result is an empty list, not an error.
        return new SingleFlatMap(getBookings(true, username), bookings -> accessFindChildBookings(bookingId, (List) bookings));
    }

    /**
     * Get a booking from the local storage
     *
     * @param bookingId the unique booking ID
     * @return a Booking or null if it could not be loaded
     */
    @Override
    @Deprecated
    public Booking getLocalBooking(String bookingId) {
        // Checks memory under "B:" plus the ID first, then storage, and caches a storage hit so
        // the next call is answered from memory.
        if (bookingId == null) return null;

        Booking booking = (Booking) mCache.getItem(CACHE_KEY_BOOKING_PREFIX + bookingId);
        if (booking != null) return booking;

        booking = mBookingStorage.loadBookingDetailsForId(bookingId);
        if (booking != null) {
            cacheBooking(booking);
        }

        return booking;
    }

    @Override
    public Single getParentBooking(@NonNull String booking, String username) {
        // Loads the booking, then looks up its LinkedBookingId through getBooking; when that ID
        // matches nothing, including when it is null, the result fails with NotFoundException.
        return new SingleFlatMap(getBooking(booking, username), result -> accessForwardGetParentBooking(this, username, (Booking) result));
    }

    @Override
    @NonNull
    public Single getSingleBooking(String bookingId, String vistaCinemaID, boolean useCache, String username) {
        long startEpoch = Now.get().getMillis();
        postGetBookingsNotification(TaskSuccessState.Started, null, startEpoch);

        // A cached answer needs both a stored match and a running timer; a stored booking on its
        // own is not enough.
        if (useCache) {
            Booking cachedBooking = getBookingById(getBookingsFromCache(username), bookingId);

            if (cachedBooking != null && isBookingsCacheValid()) {
                postGetBookingsNotification(TaskSuccessState.Finished, Collections.singletonList(cachedBooking), startEpoch);
                return Single.just(cachedBooking);
            }
        }

        // Unlike getBookings, this path has no fallback: errors from the API or the storing step
        // post FailedBadData and then reach the subscriber unchanged.
        SingleMap mappedBooking = new SingleMap(UserSessionManagerKt.sendWithUserSessionIdRetry(userSessionManager, token -> accessGetSingleBookingRetry(this, bookingId, vistaCinemaID, token)),
                response -> accessStoreSingleBooking(this, (BookingEntity) response));
        SingleDoOnSuccess storedBooking = new SingleDoOnSuccess(mappedBooking, booking -> postGetBookingsNotification(TaskSuccessState.Finished, Collections.singletonList((Booking) booking), startEpoch));
        return new SingleDoOnError(storedBooking, error -> notifyBookingsFailed(startEpoch, (Throwable) error));
    }

    @Override
    public Promise<Booking, Throwable, TaskSuccessState> getSingleBookingPromise(String bookingId, String vistaCinemaID, boolean useCache, String username) {
        DeferredObject<Booking, Throwable, TaskSuccessState> deferred = new DeferredObject<>();

        // Subscribes at once and passes the Booking, or the raw Throwable, straight to the
        // deferred.
        getSingleBooking(bookingId, vistaCinemaID, useCache, username).subscribe(new ConsumerSingleObserver(booking -> deferred.resolve((Booking) booking),
                error -> deferred.reject((Throwable) error)));

        return deferred.promise();
    }

    /**
     * Store a specific booking by replacing the old version inside the persistent storage
     *
     * @param booking an existing booking to be updated
     */
    @Override
    public Booking storeBooking(Booking booking) {
        // A corrupted booking is neither stored nor cached, and the caller gets null.
        if (booking.isCorrupted()) return null;

        Booking existingBooking = mBookingStorage.loadBookingDetailsForId(booking.vistaBookingId);

        if (existingBooking != null) {
            // A booking already in storage whose session differs gets flagged as updated; a new
            // booking or an unchanged session leaves the flag as it was, since it is never cleared
            // here.
            if (!BookingUtilsKt.hasSameSessionCompareTo(existingBooking, booking)) {
                booking.updated = true;
            }
        }

        List<Booking> bookings = new ArrayList<>(1);
        bookings.add(booking);

        // Stored as a one-element list because BookingStorage.store takes a list; the cache is
        // written after storage.
        mBookingStorage.store(bookings);
        cacheBooking(booking);
        return booking;
    }

    /**
     * Stores bookings inside a storage.
     *
     * @param bookings a list of bookings to be stored inside storage
     */
    @Override
    public void storeBookings(List<Booking> bookings) {
        // Null input is ignored: nothing is stored, and the cache is left alone.
        if (bookings != null) {
            List<Booking> eBookings = mBookingStorage.loadBookings();
            for (Booking toStore : bookings) {
                for (Booking booking : eBookings) {
                    // Each incoming booking is compared with every stored booking that has the
                    // same ID; if stored "A" and incoming "A" have different sessions, the
                    // incoming one is marked as updated.
                    if (toStore.vistaBookingId.equals(booking.vistaBookingId)
                            && !BookingUtilsKt.hasSameSessionCompareTo(booking, toStore)) {
                        //Flag bookings whose session differs from the stored copy
                        toStore.updated = true;
                    }
                }
            }
            mBookingStorage.store(bookings);
            // cacheBookings replaces the whole in-memory cache with this list, so cached bookings
            // that are not in it are dropped.
            cacheBookings(bookings);
        }
    }

    private static Booking findBookingById(final String memberBookingRef, List<Booking> bookings) {
        for (Booking booking : bookings) {
            if (booking.vistaBookingId.equals(memberBookingRef)) {
                return booking;
            }
        }

        return null;
    }

    /**
     * Wraps the first match in a Single, or returns an error Single with NotFoundException when
     * nothing matches, so that it can feed a flatMap.
     */
    private static SingleSource findBookingOrNotFound(final String bookingId, List<Booking> bookings) {
        for (Booking b : bookings) {
            if (b.vistaBookingId.equals(bookingId)) {
                return Single.just(b);
            }
        }

        return Single.error(new NotFoundException());
    }

    private static SingleSource findChildBookings(String parentBookingId, List<Booking> bookings) {
        List<Booking> matches = new ArrayList<>();
        for (Booking currentBooking : bookings) {
            // LinkedBookingId is read only for bookings that report being linked.
            if (currentBooking.isLinkedBooking()) {
                if (currentBooking.LinkedBookingId.equals(parentBookingId)) {
                    matches.add(currentBooking);
                }
            }
        }

        return Single.just(matches);
    }

    private SingleSource forwardGetParentBooking(String username, Booking result) {
        // Uses the same username, so the parent lookup also runs through getBookings and its cache
        // rules.
        return getBooking(result.LinkedBookingId, username);
    }

    private Single getSingleBookingRetry(String bookingId, String vistaCinemaID, UserSessionToken sessionToken) {
        // The request carries the token's user session ID and the cinema ID, while the booking ID
        // is passed as a separate argument.
        GetSingleBookingRequest request = new GetSingleBookingRequest(sessionToken.getUserSessionId(), vistaCinemaID);

        return mMobileApi.getSingleBooking(bookingId, request);
    }

    private SingleSource handleBookingsFailure(String username, Throwable t) {
        // Errors that are not from Volley, such as a runtime exception thrown while storing, are
        // replaced by a new VolleyError, so the BookingsLoadError holds a VolleyError and the
        // user's stored bookings.
        VolleyError error = !(t instanceof VolleyError) ? new VolleyError() : (VolleyError)t;
        return Single.error(new BookingsLoadError(error, getBookingsFromCache(username)));
    }

    private void handleBookingsStored(long startEpoch, List<Booking> bookings) {
        // The bus event is posted before the Finished notification.
        mBus.post(new BookingStoreUpdatedEvent(this, bookings));
        postGetBookingsNotification(TaskSuccessState.Finished, bookings, startEpoch);
    }

    private void notifyBookingsFailed(long startEpoch, Throwable t) {
        // Every failure is reported as FailedBadData, whatever caused it.
        t.printStackTrace();
        postGetBookingsNotification(TaskSuccessState.FailedBadData, null, startEpoch);
    }

    private static void resolveBookingsDeferred(Deferred<List<Booking>, BookingsLoadError, TaskSuccessState> deferred, List<Booking> bookings) {
        deferred.resolve(bookings);
    }

    private static void rejectBookingsDeferred(Deferred<List<Booking>, BookingsLoadError, TaskSuccessState> deferred, Throwable t) {
        // The cast relies on the resume step in getBookings, which turns errors into
        // BookingsLoadError before they reach this point.
        deferred.reject((BookingsLoadError)t);
    }

    private Single requestBookings(GetBookingsRequest request, UserSessionToken token) {
        // Writes into the shared request, so a retried call overwrites the session ID set by the
        // earlier attempt.
        request.setUserSessionId(token.getUserSessionId());

        return mMobileApi.getBookings(request);
    }

    private List<Booking> storeFetchedBookings(String username, List<BookingEntity> response) {
        Timber.d("Got %d bookings", response.size());

        List<Booking> bookings = new ArrayList<Booking>();

        for (BookingEntity bookingEntity : response) {
            bookings.add(mMappingService.mapBooking(bookingEntity));
        }

        //Load collected date for bookings
        tryLoadMissingCollectedDates(bookings);

        // Read before deleteMemberBookings runs, so the IDs reflect storage as it stood before
        // this fetch replaced the member's bookings; fetched bookings with matching IDs are then
        // flagged.
        List<String> updatedBookingIds = mBookingStorage.getUpdatedBookingIds();
        // With a null username nothing is deleted before the new bookings are stored.
        if (username != null) {
            //Remove the member's existing bookings
            deleteMemberBookings(username);
        }

        for (Booking booking : bookings) {
            if (updatedBookingIds.contains(booking.vistaBookingId)) {
                booking.updated = true;
            }
        }

        storeBookings(bookings);
        // The timer starts only after storing has succeeded, so a failed fetch leaves the cache
        // invalid.
        mCacheTimeout.start();

        // Returns what storage now holds for the username, not the freshly mapped list.
        return getBookingsFromCache(username);
     }

    private Booking storeSingleBooking(BookingEntity response) {
        Timber.d("Got %s bookings", response.getBookingId());
        Booking booking = mMappingService.mapBooking(response);

        //load the collected date
        booking.collectedDate = mBookingCollectionService.getCollectedDate(booking);

        // The result of storeBooking is not used, so a corrupted booking is still returned here
        // even though it was not stored.
        storeBooking(booking);
        mCacheTimeout.start();
        return booking;
    }

    private void postGetBookingsNotification(TaskSuccessState state, List<Booking> bookings, long startEpoch) {
        // List fetches and single fetches both report under the task name "GetBookings", and
        // startEpoch ties together the notifications from one call.
        TaskState taskState = new TaskState("GetBookings", state, startEpoch);
        mBus.post(new GetBookingsNotification(taskState, bookings));
    }

    // Static entry points called by the generated lambda classes
    public static List accessStoreFetchedBookings(BookingsRepositoryImpl repository, String username, List response) {
        return repository.storeFetchedBookings(username, response);
    }

    public static SingleSource accessForwardGetParentBooking(BookingsRepositoryImpl repository, String username, Booking result) {
        return repository.forwardGetParentBooking(username, result);
    }

    public static SingleSource accessFindBookingOrNotFound(String bookingId, List bookings) {
        return findBookingOrNotFound(bookingId, bookings);
    }

    public static Booking accessFindBookingById(String memberBookingRef, List bookings) {
        return findBookingById(memberBookingRef, bookings);
    }

    public static SingleSource accessFindChildBookings(String parentBookingId, List bookings) {
        return findChildBookings(parentBookingId, bookings);
    }

    public static void accessHandleBookingsStored(BookingsRepositoryImpl repository, long startEpoch, List bookings) {
        repository.handleBookingsStored(startEpoch, bookings);
    }

    public static SingleSource accessHandleBookingsFailure(BookingsRepositoryImpl repository, String username, Throwable t) {
        return repository.handleBookingsFailure(username, t);
    }

    public static Single accessRequestBookings(BookingsRepositoryImpl repository, GetBookingsRequest request, UserSessionToken token) {
        return repository.requestBookings(request, token);
    }

    public static void accessResolveBookingsDeferred(DeferredObject deferred, List bookings) {
        resolveBookingsDeferred(deferred, bookings);
    }

    public static void accessRejectBookingsDeferred(DeferredObject deferred, Throwable t) {
        rejectBookingsDeferred(deferred, t);
    }

    public static Single accessGetSingleBookingRetry(BookingsRepositoryImpl repository, String bookingId, String vistaCinemaID, UserSessionToken sessionToken) {
        return repository.getSingleBookingRetry(bookingId, vistaCinemaID, sessionToken);
    }

    public static Booking accessStoreSingleBooking(BookingsRepositoryImpl repository, BookingEntity response) {
        return repository.storeSingleBooking(response);
    }

    public static void accessNotifyBookingsFailed(BookingsRepositoryImpl repository, long startEpoch, Throwable t) {
        repository.notifyBookingsFailed(startEpoch, t);
    }
}
