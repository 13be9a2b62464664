/*
 * Declares booking collection operations: asynchronous order start and status fetches returned as
 * jdeferred promises, plus synchronous status update, purge and collected-date lookup.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import androidx.annotation.NonNull;

import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingCollectionStatus;

import org.jdeferred.Promise;

import org.joda.time.DateTime;

public interface IBookingCollectionService {

    void purgeBookingCollectionStatus(@NonNull Booking booking);

    /**
     * The promise rejects with a Throwable and reports progress as strings.
     */
    Promise<BookingCollectionStatus, Throwable, String> requestStartMyOrder(@NonNull Booking booking);

    void updateCollectionStatus(@NonNull BookingCollectionStatus bookingCollectionStatus);

    DateTime getCollectedDate(Booking booking);

    Promise<BookingCollectionStatus, Throwable, String> getCollectionStatus(@NonNull Booking booking);
}
