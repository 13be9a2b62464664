/*
 * Declares the booking data operations the app relies on: looking up one booking, a user's booking
 * list, and linked parent and child bookings; streams of storage changes; and storing and deleting
 * bookings. Most lookups return RxJava Single or Observable values. The list and single-booking
 * fetches also have jdeferred Promise forms, which fail with BookingsLoadError for lists and with
 * a plain Throwable for a single booking. The username argument selects whose bookings apply, and
 * useCache lets callers accept an answer that is already held.
 */
package nz.co.garlerex.android.movie.abc.feature.bookings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.models.BookingsLoadError;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

import org.jdeferred.Promise;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface BookingsRepository {

    Single<Booking> getBooking(@NonNull String bookingId, String username);

    Observable getBookingUpdates(String id);

    @NonNull
    Single getBookings(boolean useCache, @Nullable String username);

    List<Booking> getBookingsFromStorage(String username);

    @NonNull
    Promise<List<Booking>, BookingsLoadError, TaskSuccessState> getBookingsPromise(boolean useCache, @Nullable String username);

    Observable getBookingsUpdates();

    Single<List<Booking>> getChildBookings(@NonNull String bookingId, String username);

    /**
     * Get a booking from the local storage
     *
     * @param bookingId the unique booking ID
     * @return a Booking or null if it could not be loaded
     */
    @Deprecated
    Booking getLocalBooking(String bookingId);

    Single getParentBooking(@NonNull String booking, String username);

    @NonNull
    Single getSingleBooking(String bookingId, String vistaCinemaID, boolean useCache, String username);

    Promise<Booking, Throwable, TaskSuccessState> getSingleBookingPromise(String bookingId, String vistaCinemaID, boolean useCache, String username);

    void deleteAllBookings();

    void deleteMemberBookings(String username);

    Booking storeBooking(Booking booking);

    void storeBookings(List<Booking> list);
}
