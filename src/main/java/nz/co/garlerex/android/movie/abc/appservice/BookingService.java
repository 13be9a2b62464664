/*
 * Contract for reading booking updates, fetching one booking, persisting a completed order,
 * refunding, storing bookings and looking up the booking information for a tag. Reactive results
 * use RxJava, and tag lookups use a jdeferred promise.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.mobileApi.models.BookingEntity;

import org.jdeferred.Promise;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface BookingService {

    @NonNull
    Observable getBookingUpdates(String vistaBookingId);

    @NonNull
    Single getSingleBooking(String vistaBookingId, String cinemaId, boolean callServer, String vistaBookingNumber);

    Booking persistSuccessfulOrder(BookingEntity entity);

    @NonNull
    Single refund(@NonNull Booking booking, @Nullable String comment);

    void storeBooking(Booking booking);

    /**
     * The promise resolves with the tag info for the given tag, or rejects with the failure.
     */
    Promise<BookingTagInfo, Throwable, Void> getTagInfo(final @NonNull String bookingUrl);
}
