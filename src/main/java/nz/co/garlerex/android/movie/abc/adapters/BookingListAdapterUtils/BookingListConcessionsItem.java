/*
 * Wraps a booking that has concessions as a row of the booking list. The constructor rejects a
 * booking that is null or has no concessions. The row's date is the delivery showtime when one is
 * set, else the booking's creation time. Which sections show the row depends on whether
 * BookingUtilsKt.isPast judges the booking to be in the past.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

import org.joda.time.DateTime;

public class BookingListConcessionsItem extends BookingListPurchaseItem {

    private final Booking booking;
    private IBookingCollectionService bookingCollectionService;
    private Session session;

    public BookingListConcessionsItem(Booking booking, IBookingCollectionService bookingCollectionService) {
        if (booking == null) {
            throw new IllegalArgumentException("Booking is required");
        }

        if (booking.concessions == null || booking.concessions.isEmpty()) {
            throw new IllegalArgumentException("Booking must have concessions");
        }

        this.booking = booking;
        if (booking.sessions != null && !booking.sessions.isEmpty()) {
            // Only the first session is kept; with a null or empty session list the field stays
            // null.
            session = booking.sessions.get(0);
        }

        this.bookingCollectionService = bookingCollectionService;
    }

    public int getAmountCents() {
        return booking.totalPurchaseValueCents;
    }

    @Override
    public Booking getBooking() {
        return booking;
    }

    public Cinema getCinema() {
        return booking.cinema;
    }

    @Override
    public DateTime getDate() {
        // The showtime is used only when both deliveryInfo and its showtime are non-null;
        // otherwise the booking's creation time is returned.
        if (booking.deliveryInfo != null && booking.deliveryInfo.getShowtime() != null) {
            return booking.deliveryInfo.getShowtime();
        }
        return booking.creationTime;
    }

    @Override
    public String getTitle() {
        // Concessions rows have no title, so callers get null rather than an empty string.
        return null;
    }

    public BookingListAdapter.ItemType getItemType() {
        return BookingListAdapter.ItemType.Concessions;
    }

    public int getTransactionId(){return booking.vistaTransNumber;}

    @Override
    public boolean showInSection(BookingListComponent.Section section) {
        if (booking.concessions.isEmpty()) {
            return false;
        }

        // BOTH shows the row regardless of date; BOOKINGS and PAST_PURCHASES split on isPast, so
        // the row falls in exactly one of those two; any other section hides it.
        switch (section) {
            case BOTH:
                return true;
            case BOOKINGS:
                return !BookingUtilsKt.isPast(booking);
            case PAST_PURCHASES:
                return BookingUtilsKt.isPast(booking);
            default:
                return false;
        }
    }


}
