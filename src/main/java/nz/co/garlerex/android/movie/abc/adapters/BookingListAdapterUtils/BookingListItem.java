/*
 * Defines what each booking list row must supply: its booking, a date, a view type, a title and
 * whether it appears in a given section.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import org.joda.time.DateTime;

public abstract class BookingListItem {
    public abstract Booking getBooking();
    public abstract DateTime getDate();
    public abstract BookingListAdapter.ItemType getItemType();
    public abstract String getTitle();
    public abstract boolean showInSection(BookingListComponent.Section section);
}
