package nz.co.garlerex.android.movie.abc.db.booking;

import com.google.inject.Inject;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import nz.co.garlerex.android.movie.abc.appservice.StorageService;
import nz.co.garlerex.android.movie.abc.db.BookingStorage;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import timber.log.Timber;

/**
 * Moves bookings that older versions of the app kept as JSON objects into the booking store.
 */
public class BookingMigrator {

    private final StorageService storageService;
    private final BookingStorage bookingStorage;

    @Inject
    public BookingMigrator(StorageService storageService, BookingStorage bookingStorage) {
        this.storageService = storageService;
        this.bookingStorage = bookingStorage;
    }

    /**
     * Stores the old bookings in the booking store and emits what the store then holds. A failure
     * is logged and gives None.
     */
    public Single<Optional<List<Booking>>> migrateSmudgeBookings() {
        return Single.fromCallable(() -> {
            List<Booking> oldBookings = storageService.retrieveObjects(Booking.class);
            if (oldBookings != null && !oldBookings.isEmpty()) {
                bookingStorage.store(oldBookings);
            }
            return (Optional<List<Booking>>) new Optional.Some<List<Booking>>(bookingStorage.loadBookings());
        }).subscribeOn(Schedulers.io()).onErrorReturn(BookingMigrator::handleMigrationError);
    }

    public static Optional<List<Booking>> handleMigrationError(Throwable error) {
        Timber.e(error, "Migrating stored bookings failed");
        return Optional.None.INSTANCE;
    }
}
