/*
 * Represents a month header row, titled with the month name and holding no booking of its own.
 */
package nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils;

import androidx.annotation.Nullable;

import java.text.SimpleDateFormat;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapter;
import nz.co.garlerex.android.movie.abc.models.Booking;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import org.joda.time.DateTime;

public class BookingListMonthHeaderItem extends BookingListItem {

    private final DateTime month;

    @Nullable
    public Double pointsEarned;
    @Nullable
    public Double pointsSpent;

    private final String monthName;

    public BookingListMonthHeaderItem(DateTime month) {
        this.month = month;
        // Formats the full month name in the default locale and ignores the year, so a date in
        // March of any year gives the same title, such as March in English.
        monthName = new SimpleDateFormat("MMMM").format(month.toDate());
    }

    @Override
    public DateTime getDate() {
        return month;
    }

    public BookingListAdapter.ItemType getItemType() {
        return BookingListAdapter.ItemType.MonthHeader;
    }

    @Override
    public String getTitle() {
        return monthName;
    }

    /**
     * Headers carry no booking, so callers of getBooking must handle null.
     */
    @Override
    public Booking getBooking() {
        return null;
    }

    @Override
    public boolean showInSection(BookingListComponent.Section section) {
        return true;
    }


}
