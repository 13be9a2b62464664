/*
 * Comparator for Booking lists that puts larger creation timestamps first, used where the most
 * recent bookings must be scanned before older ones.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.confirmation;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Booking;


/**
 * Orders bookings by creation time, newest first.
 */
public final class BookingCreationTimeDescendingComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Passing second before first makes Long.compare return descending order. Each element
        // must be a Booking, or the cast throws ClassCastException.
        return Long.compare(((Booking)second).creationTime.getMillis(), ((Booking)first).creationTime.getMillis());
    }
}
