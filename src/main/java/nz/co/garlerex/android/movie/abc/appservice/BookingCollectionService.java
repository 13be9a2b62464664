/*
 * Works out when a booking counts as collected and keeps a local record of each booking's
 * collection status, keyed by booking id and cinema id. requestStartMyOrder asks the REST booking
 * API to mark the booking collected. When that succeeds, resolveCollectionStatus stores the
 * returned pickup number as a status, which getCollectionStatus later loads and
 * purgeBookingCollectionStatus removes. Results are delivered through jdeferred promises.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;

import javax.inject.Inject;

import nz.co.garlerex.android.framework.service.responses.MarkCollectedResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.db.BookingCollectionStatusStorage;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.service.restbooking.IRestBookingApi;
import nz.co.garlerex.android.movie.abc.service.restbooking.MarkBookingAsCollectedRequest;

import org.jdeferred.Deferred;
import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.FailCallback;
import org.joda.time.DateTime;
import unnamed.MarkCollectedCallback;
import android.text.TextUtils;

public class BookingCollectionService implements IBookingCollectionService {

    private final VistaClock clock;
    private final IRestBookingApi restBookingApi;
    private final BookingCollectionStatusStorage bookingCollectionStatusStorage;
    private final ConnectivitySettings connectivitySettings;

    @Inject
    public BookingCollectionService(final VistaClock clock,
                                    final IRestBookingApi restBookingApi,
                                    final BookingCollectionStatusStorage bookingCollectionStatusStorage,
                                    final ConnectivitySettings connectivitySettings) {
        this.clock = clock;
        this.restBookingApi = restBookingApi;
        this.bookingCollectionStatusStorage = bookingCollectionStatusStorage;
        this.connectivitySettings = connectivitySettings;
    }

    @Override
    public DateTime getCollectedDate(final Booking booking) {
        // An explicit collected date wins. Otherwise the date is inferred from session end times,
        // or for concession-only bookings from the creation time.
        if (booking.collectedDate != null) {
            return booking.collectedDate;
        } else {
            if (booking.sessions != null && !booking.sessions.isEmpty()) {
                // Returns the first session in list order whose end time is before now, not
                // necessarily the earliest one. A session with no end time is skipped.
                for (Session session : booking.sessions) {
                    DateTime endTime = session.getEndTime();
                    if (endTime != null && endTime.isBefore(clock.getNow())) {
                        return endTime;
                    }
                }
                // Sessions exist but none has ended yet. The result is null even when the booking
                // also has concessions, because the concession rule is only reached when there are
                // no sessions.
                return null;
            } else if (booking.concessions != null && !booking.concessions.isEmpty()) {
                // Concession-only bookings count as collected 14 days after creation. Example:
                // created on day 0, now day 15 gives day 14; now day 10 gives null.
                DateTime collectedDate = booking.creationTime.plusDays(14);
                if (collectedDate.isBefore(clock.getNow())) {
                    return collectedDate;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    @Override
    public Promise<BookingCollectionStatus, Throwable, String> getCollectionStatus(@NonNull final Booking booking) {
        Deferred deferred = new DeferredObject();
        // The promise is resolved before it is returned, so callers get the result synchronously.
        // It is null when the cinema or its id is missing, otherwise whatever storage returns,
        // which may also be null. This promise never rejects.
        if (booking.cinema == null || TextUtils.isEmpty(booking.cinema.getId())) {
            //noinspection unchecked
            deferred.resolve(null);
        } else {
            //noinspection unchecked
            deferred.resolve(bookingCollectionStatusStorage.load(booking.vistaBookingId, booking.cinema.getId()));
        }
        return (Promise<BookingCollectionStatus, Throwable, String>) deferred.promise();
    }

    @Override
    public void purgeBookingCollectionStatus(@NonNull final Booking booking) {
        // A booking without a cinema or cinema id has no storage key, so nothing is removed.
        if (booking.cinema == null) {
            return;
        }
        String vistaBookingId = booking.vistaBookingId;
        String cinemaId = booking.cinema.getId();
        if (TextUtils.isEmpty(cinemaId)) {
            return;
        }
        bookingCollectionStatusStorage.remove(vistaBookingId, cinemaId);
    }

    @Override
    public Promise<BookingCollectionStatus, Throwable, String> requestStartMyOrder(@NonNull final Booking booking) {
        final String vistaBookingId = booking.vistaBookingId;
        final DeferredObject deferred = new DeferredObject();

        // The request needs a cinema id; without one the returned promise is already rejected and
        // no network call is made.
        if (booking.getCinema() != null && !TextUtils.isEmpty(booking.getCinema().getId())) {
            final String cinemaId = booking.getCinema().getId();

            // The request carries the booking number, while the status is later stored under
            // vistaBookingId. That keeps the stored key the same as the one getCollectionStatus
            // and purgeBookingCollectionStatus use.
            MarkBookingAsCollectedRequest item = new MarkBookingAsCollectedRequest(cinemaId, booking.vistaBookingNumber, true,
                    "Android", this.connectivitySettings.getClientId(), this.connectivitySettings.getClientClass());

            Promise<MarkCollectedResponse, Throwable, Void> promise = this.restBookingApi.markBookingAsCollected(item);

            // Success and failure of the network call are forwarded to the same deferred, so the
            // caller sees a single promise either way.
            promise.done(new MarkCollectedCallback(this, deferred, vistaBookingId, cinemaId, 0))
                    .fail(new FailCallback(deferred, 1));
        } else {
            deferred.reject(new Exception("Illegal Booking, Cinema or Cinema.Id can not be NULL!"));
        }

        return deferred.promise();
    }

    @Override
    public void updateCollectionStatus(@NonNull final BookingCollectionStatus collectionStatus) {
        bookingCollectionStatusStorage.store(collectionStatus);
    }

    public void resolveCollectionStatus(Deferred deferred, String vistaBookingId, String cinemaId, MarkCollectedResponse response) {
        String pickupNumber = response.getPickupNumber();
        // An empty or null pickup number is treated as a failure: the deferred is rejected and
        // nothing is stored.
        if (TextUtils.isEmpty(pickupNumber)) {
            deferred.reject(new IllegalStateException("`PickUpNumber` from server cannot be empty."));
        } else {
            BookingCollectionStatus collectionStatus = new BookingCollectionStatus(vistaBookingId, cinemaId, false, pickupNumber);
            // The status is stored before the deferred is resolved, so code reacting to the
            // resolution can already load it from storage.
            bookingCollectionStatusStorage.store(collectionStatus);
            deferred.resolve(collectionStatus);
        }
    }
}
