/*
 * Wraps one concessions booking as a purchase row: amount, cinema and transaction number come
 * straight from the booking, its date prefers the delivery showtime, and its section depends on
 * whether the booking is past. The linked tickets row is attached later through setTicketsItem.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.BookingConcession;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

import org.joda.time.DateTime;

/**
 * List row for a concessions booking linked to a ticket booking. It is shown under the tickets row
 * of the booking that its LinkedBookingId names.
 */
public class BookingListLinkedConcessionsItem extends BookingListPurchaseItem {

    private final Booking booking;
    private IBookingCollectionService bookingCollectionService;
    private BookingListTicketsItem ticketsItem;

    public BookingListLinkedConcessionsItem(Booking booking, IBookingCollectionService bookingCollectionService) {
        // Rejecting a null booking here lets every getter read the booking without checks.
        if (booking == null) {
            throw new IllegalArgumentException("Booking is required");
        }
        this.booking = booking;
        this.bookingCollectionService = bookingCollectionService;
    }

    @Override
    public int getAmountCents() {
        // Returns the total in cents as stored on the booking.
        return booking.totalPurchaseValueCents;
    }

    @Override
    public Booking getBooking() {
        return booking;
    }

    @Override
    public Cinema getCinema() {
        return booking.cinema;
    }

    @Override
    public DateTime getDate() {
        // Uses the delivery showtime when the delivery info has one, and otherwise falls back to
        // the booking's creation time.
        if (booking.deliveryInfo != null && booking.deliveryInfo.getShowtime() != null) {
            return booking.deliveryInfo.getShowtime();
        }
        return booking.creationTime;
    }

    @Override
    public BookingListAdapter.ItemType getItemType() {
        return BookingListAdapter.ItemType.LinkedConcessions;
    }

    public String getLinkedBookingId() {
        return booking.LinkedBookingId;
    }

    public BookingListTicketsItem getTicketsItem() {
        return ticketsItem;
    }

    public void setTicketsItem(BookingListTicketsItem ticketsItem) {
        this.ticketsItem = ticketsItem;
    }

    @Override
    public String getTitle() {
        // Joins each concession as quantity x description with commas: 2 of Popcorn and 1 of Cola
        // give "2 x Popcorn, 1 x Cola"; null concessions give an empty title.
        StringBuilder title = new StringBuilder();
        if (booking.concessions != null) {
            for (BookingConcession concession : booking.concessions) {
                // Adds a separator only once something is already written, so the title has no
                // leading comma.
                if (title.length() > 0) {
                    title.append(", ");
                }
                title.append(concession.quantityBooked).append(" x ").append(concession.description);
            }
        }
        return title.toString();
    }

    @Override
    public int getTransactionId() {
        // Reports the booking's transaction number as the row's transaction id.
        return booking.vistaTransNumber;
    }

    @Override
    public boolean showInSection(BookingListComponent.Section section) {
        // BOTH always shows the row; BOOKINGS shows it while the booking is not past and
        // PAST_PURCHASES once it is, so it sits in exactly one of the two. Any other section hides
        // it.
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
