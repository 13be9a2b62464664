/*
 * Builds a placeholder booking row that holds back a list of other rows and shows their count in
 * its title. It belongs to every section, takes its date from the booking's creation time, and
 * gets its tickets row through setTicketsItem after construction.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import java.util.List;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.appservice.IBookingCollectionService;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import org.joda.time.DateTime;

/**
 * Row that stands in for the linked concessions bookings of a tickets row beyond the first ones.
 * Tapping it replaces it with the rows it holds back.
 */
public class BookingListLinkedConcessionFiller extends BookingListItem {

    private final Booking booking;
    private IBookingCollectionService bookingCollectionService;
    /**
     * The rows this filler stands for, held as the list passed in; its size feeds the title.
     */
    private final List<BookingListItem> remainedBookingListItems;
    private final StringResources stringResources;
    /**
     * Null until setTicketsItem is called; the constructor does not set it.
     */
    private BookingListTicketsItem ticketsItem;

    public BookingListLinkedConcessionFiller(Booking booking, IBookingCollectionService bookingCollectionService,
                                             List<BookingListItem> remainedBookingListItems, StringResources stringResources) {
        this.booking = booking;
        this.bookingCollectionService = bookingCollectionService;
        this.remainedBookingListItems = remainedBookingListItems;
        this.stringResources = stringResources;
    }

    @Override
    public Booking getBooking() {
        return booking;
    }

    @Override
    public DateTime getDate() {
        // Uses the creation time, not a showtime, as the row's date.
        return booking.creationTime;
    }

    @Override
    public BookingListAdapter.ItemType getItemType() {
        return BookingListAdapter.ItemType.LinkedConcessionsFiller;
    }

    public List<BookingListItem> getRemainedBookingListItems() {
        return remainedBookingListItems;
    }

    public BookingListTicketsItem getTicketsItem() {
        return ticketsItem;
    }

    public void setTicketsItem(BookingListTicketsItem ticketsItem) {
        this.ticketsItem = ticketsItem;
    }

    @Override
    public String getTitle() {
        // Passes the held-back row count as the format argument; for example, three rows give the
        // resource string filled with 3.
        return stringResources.getString(R.string.list_booking_linked_concession_filler_title, remainedBookingListItems.size());
    }

    @Override
    public boolean showInSection(BookingListComponent.Section section) {
        // Shown in every section, whatever the booking's date.
        return true;
    }
}
