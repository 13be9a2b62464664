/*
 * Persistence contract for bookings: bulk and per-member deletion, lookup of one or all bookings,
 * the ids flagged as updated, storing a batch, and a stream of changes.
 */
package nz.co.garlerex.android.movie.abc.db;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Booking;

import io.reactivex.Observable;

public interface BookingStorage {
    void deleteAllBookings();

    void deleteMemberBookings(String loyaltyMemberId);

    Observable getBookingsUpdates();

    List<String> getUpdatedBookingIds();

    Booking loadBookingDetailsForId(String bookingId);

    List<Booking> loadBookings();

    void store(List<? extends Booking> bookings);
}
