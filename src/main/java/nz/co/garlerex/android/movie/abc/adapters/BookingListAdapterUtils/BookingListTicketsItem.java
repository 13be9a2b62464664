/*
 * Wraps a ticket booking as a booking list row, dated and titled from the booking's first session.
 * Concessions bookings linked to it are attached later through setLinkedConcessionsItemList. That
 * method keeps the linked items sorted and records their booking IDs in a separate list.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.comparators.BookingListItemSimpleDateComparator;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;
import nz.co.garlerex.android.movie.abc.utils.BookingUtilsKt;

import org.joda.time.DateTime;

public class BookingListTicketsItem extends BookingListPurchaseItem {

    private final List<String> linkedConcessionsBookingIds = new ArrayList<>();
    private final Booking booking;
    private final Session session;
    private List<BookingListLinkedConcessionsItem> linkedConcessionsItemList = new ArrayList<>();
    private IBookingCollectionService bookingCollectionService;

    public BookingListTicketsItem(Booking booking, IBookingCollectionService bookingCollectionService) {
        if (booking == null) {
            throw new IllegalArgumentException("Booking is required");
        }

        // The booking must have a non-empty session list: a null list throws NullPointerException
        // and an empty one throws IndexOutOfBoundsException, before any field is set.
        session = booking.sessions.get(0);
        this.booking = booking;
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

    /**
     * The row's date is the first session's showtime, not the booking's creation time.
     */
    public DateTime getDate() {
        return session.getShowtime();
    }

    public BookingListAdapter.ItemType getItemType() {
        return BookingListAdapter.ItemType.Tickets;
    }

    public List<String> getLinkedConcessionBookingIds() {
        // Returns the live list, so changes made by callers affect this item.
        return linkedConcessionsBookingIds;
    }

    public List<BookingListLinkedConcessionsItem> getLinkedConcessionsItemList() {
        return linkedConcessionsItemList;
    }

    public Session getSession() {
        return session;
    }

    public String getTitle() {
        Film mFilm = session.getFilm();
        // A session without a film yields an empty title rather than null.
        return mFilm != null ? mFilm.getTitle() : "";
    }

    public int getTransactionId() {
        return booking.vistaTransNumber;
    }

    public void setLinkedConcessionsItemList(@NonNull final List<BookingListLinkedConcessionsItem> itemList) {
        // Sorts the caller's list in place with BookingListItemSimpleDateComparator, then keeps
        // that same list object rather than a copy, so later changes by the caller show up here.
        Collections.sort(itemList, new BookingListItemSimpleDateComparator());
        this.linkedConcessionsItemList = itemList;
        // IDs are appended to the existing ID list, which nothing here clears, so calling this
        // twice keeps the IDs from both calls.
        for (BookingListLinkedConcessionsItem listItem : itemList) {
            linkedConcessionsBookingIds.add(listItem.getBooking().vistaBookingId);
        }
    }

    @Override
    public boolean showInSection(BookingListComponent.Section section) {
        // BOTH always shows the row; BOOKINGS and PAST_PURCHASES split on isPast, so the row falls
        // in one of them; any other section hides it.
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
