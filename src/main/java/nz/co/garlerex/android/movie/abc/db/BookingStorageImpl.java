/*
 * Persists bookings as JSON blobs in BookingDetail rows keyed by vistaBookingId, with member,
 * source, timestamps and an updated flag also kept as columns for querying. Loading parses each
 * blob and fills in a missing expiry date in memory. Storing upserts every booking, then reloads
 * the whole table and pushes that list to the PublishSubject. SQL failures are logged and
 * swallowed, so callers get empty or null results instead of exceptions.
 */
package nz.co.garlerex.android.movie.abc.db;

import com.google.gson.JsonSyntaxException;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.appservice.IBookingManipulationService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingSource;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.models.persistent.BookingDetail;

import io.reactivex.subjects.PublishSubject;
import kotlin.collections.CollectionsKt;
import unnamed.JsonConverter;
import org.joda.time.DateTime;
import timber.log.Timber;
import unnamed.RequestSerializer;
import android.text.TextUtils;

public final class BookingStorageImpl implements BookingStorage {
    private final VistaDbHelper dbHelper;
    private final IBookingManipulationService bookingManipulationService;
    /**
     * A PublishSubject replays nothing: only subscribers present when store runs receive the
     * reloaded list.
     */
    private final PublishSubject<List<Booking>> bookingsUpdates;

    @Inject
    public BookingStorageImpl(VistaDbHelper dbHelper,
                          IBookingManipulationService bookingManipulationService) {
        this.dbHelper = dbHelper;
        this.bookingManipulationService = bookingManipulationService;
        this.bookingsUpdates = PublishSubject.create();
    }

    /**
     * A null row yields null. Malformed JSON throws JsonSyntaxException to the caller;
     * loadBookings skips such a row, loadBookingDetailsForId returns null for it.
     */
    private Booking convertBooking(BookingDetail current) {
        if (current == null) {
            return null;
        }
        Booking booking = (Booking) JsonConverter.fromJson(Booking.class, current.jsonData);
        return migrate(booking);
    }

    /**
     * Migrate old or corrupted booking data from storage.
     */
    private Booking migrate(Booking booking) {
        return migratePastPurchaseDate(booking);
    }

    /**
     * Calculate booking expiry date for past bookings where this information is missing
     */
    private Booking migratePastPurchaseDate(Booking booking) {
        // Fallback order for a missing expiry is: the session end time for bookings that are not
        // concession-only, then the delivery end showtime for delivery-only concession bookings,
        // then the collected date, then the creation time plus 14 days, then epoch 0. The booking
        // is changed in place, and the result is not written back to its row here.
        if (booking.expiryDate != null) {
            // expiry date already known
            return booking;
        }
        if (!booking.isConcessionOnly()) {
            Session session = booking.getSession(null);
            if (session != null && session.getEndTime() != null) {
                booking.expiryDate = booking.getSession(null).getEndTime();
                return booking;
            }
        }
        if (booking.isDeliveryOnlyConcessionBooking() && booking.deliveryInfo.getEndShowtime() != null) {
            booking.expiryDate = booking.deliveryInfo.getEndShowtime();
        } else {
            if (booking.collectedDate != null) {
                booking.expiryDate = booking.collectedDate;
            }
            else {
                if (booking.creationTime != null) {
                    // Example: a concession-only booking that is not delivery-only, with no
                    // collected date and creation time T, gets an expiry of T plus 14 days.
                    booking.expiryDate = booking.creationTime.plusDays(14);
                } else {
                    // With no creation time, the epoch instant 0 is used, so the field is never
                    // left null.
                    booking.expiryDate = new DateTime(0L);
                }
            }
        }
        return booking;
    }

    private void storeBooking(Booking booking, Dao<BookingDetail, String> dao) throws SQLException {
        // TextUtils.isEmpty covers both null and empty ids; such bookings are logged and skipped
        // because the id is the primary key.
        if (TextUtils.isEmpty(booking.vistaBookingId)) {
            if (booking.getCinema() != null) {
                Timber.w("Booking has no id (cinema %s, transaction %d)", booking.cinemaId, booking.vistaTransNumber);
            } else {
                Timber.w("Booking has no id (transaction %d)", booking.vistaTransNumber);
            }
            return;
        }
        BookingDetail bookingDetail = dao.queryForId(booking.vistaBookingId);

        // Create or update booking
        if (bookingDetail == null) {
            // A new row copies every column. The update branch below leaves vistaTransactionId,
            // bookingSource and createdOn as they were first stored, and sets modifiedOn instead.
            bookingDetail = new BookingDetail();

            bookingDetail.id = booking.vistaBookingId;
            bookingDetail.vistaTransactionId = booking.vistaTransNumber;
            bookingDetail.loyaltyMemberId = booking.loyaltyMemberId;
            bookingDetail.bookingSource = booking.bookingSource;
            bookingDetail.jsonData = RequestSerializer.serialize(booking);
            bookingDetail.createdOn = booking.creationTime;
            bookingDetail.updated = booking.updated;

            dao.create(bookingDetail);
        } else {
            // booking made on this device: copy missing info from the stored booking
            if (bookingDetail.bookingSource == BookingSource.LocalDevice.getValue()) {
                try {
                    Booking oldBooking = convertBooking(bookingDetail);
                    bookingManipulationService.tryCopyMissingInfo(oldBooking, booking);
                } catch (JsonSyntaxException jse) {
                    Timber.e(jse);
                }
            }
            bookingDetail.jsonData = RequestSerializer.serialize(booking);
            bookingDetail.loyaltyMemberId = booking.loyaltyMemberId;
            bookingDetail.modifiedOn = new DateTime();
            bookingDetail.updated = booking.updated;
            dao.update(bookingDetail);
        }
    }

    @Override
    public void deleteAllBookings() {
        try {
            Dao<BookingDetail, String> dao = dbHelper.getDao(BookingDetail.class);
            // A delete builder with no where clause removes all rows; unlike store, this pushes
            // nothing to bookingsUpdates.
            dao.deleteBuilder().delete();
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @Override
    public void deleteMemberBookings(String memberId) {
        try {
            Dao<BookingDetail, String> dao = dbHelper.getDao(BookingDetail.class);
            DeleteBuilder<BookingDetail, String> builder = dao.deleteBuilder();
            // Removes only the rows whose loyaltyMemberId column matches; subscribers are not
            // notified.
            builder.where().eq("loyaltyMemberId", memberId);
            dao.delete(builder.prepare());
        } catch (SQLException e) {
            Timber.e(e);
        }
    }

    @Override
    public List<String> getUpdatedBookingIds() {
        List<String> dbIds;
        try {
            Dao<BookingDetail, String> dao = dbHelper.getDao(BookingDetail.class);
            // Only the id column is selected, which is enough to list the rows flagged updated =
            // true.
            Iterable<BookingDetail> list = dao.queryBuilder().selectColumns("id").where().eq("updated", true).query();
            // collectionSizeOrDefault uses the result's size when it is a Collection and 10
            // otherwise; it only presizes the list.
            dbIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (BookingDetail bookingDetail : list) {
                dbIds.add(bookingDetail.id);
            }
        } catch (SQLException e) {
            Timber.e(e);
            // On failure callers get an empty list, which looks the same as having no updated
            // bookings.
            dbIds = new ArrayList<>(0);
        }
        return dbIds;
    }

    @Override
    public Booking loadBookingDetailsForId(String id) {
        if (id == null) {
            return null;
        }
        Booking newReservation = null;

        try {
            Dao<BookingDetail, String> dao = dbHelper.getDao(BookingDetail.class);
            // A missing row makes queryForId return null, and convertBooking passes that null
            // through.
            newReservation = convertBooking(dao.queryForId(id));
        } catch (SQLException | JsonSyntaxException e) {
            Timber.e(e);
        }

        return newReservation;
    }

    @Override
    public List<Booking> loadBookings() {
        Timber.i("Load stored bookings");
        List<Booking> bookings = new ArrayList<>();

        try {
            Dao<BookingDetail, String> dao = dbHelper.getDao(BookingDetail.class);
            List<BookingDetail> list = dao.queryForAll();
            Timber.i("Loaded %d bookings. Parse them", list.size());
            for (BookingDetail current : list) {
                // The per-row catch lets one malformed blob be skipped while the other rows still
                // load.
                try {
                    Booking newReservation = convertBooking(current);
                    if (newReservation != null) {
                        bookings.add(newReservation);
                    }
                } catch (JsonSyntaxException jse) {
                    Timber.e(jse);
                }
            }
            Timber.i("Loaded %d bookings", list.size());
        } catch (SQLException e) {
            Timber.e(e);
        }

        return bookings;
    }

    @Override
    public void store(List<? extends Booking> bookings) {
        // bookings must not be null. Each booking is written separately, so a SQLException midway
        // leaves the earlier ones stored, skips the rest and emits nothing.
        Timber.i("Store %d bookings", bookings.size());
        try {
            Dao<BookingDetail, String> dao = dbHelper.getDao(BookingDetail.class);
            for (Booking booking : bookings) {
                storeBooking(booking, dao);
            }

            // The emitted list holds every stored booking, not only this batch; an empty batch
            // still triggers a reload and an emission.
            List<Booking> loadedBookings = loadBookings();
            getBookingsUpdates().onNext(loadedBookings);
        } catch (SQLException e) {
            Timber.e(e);
        } catch (IllegalArgumentException exc) {
            Timber.e(exc);
        }
    }

    @Override
    public PublishSubject<List<Booking>> getBookingsUpdates() {
        return bookingsUpdates;
    }
}
