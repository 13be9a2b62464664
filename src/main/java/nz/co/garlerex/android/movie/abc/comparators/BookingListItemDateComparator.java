/*
 * Orders booking list items by date, ascending in the bookings section and descending for past
 * purchases or both sections. Items without a date go last in every section.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

import org.joda.time.DateTime;

public class BookingListItemDateComparator implements Comparator<BookingListPurchaseItem> {

    /**
     * Must not be null, because compare switches on it.
     */
    private final BookingListComponent.Section section;

    public BookingListItemDateComparator(BookingListComponent.Section section) {
        this.section = section;
    }

    @Override
    public int compare(final BookingListPurchaseItem item1, final BookingListPurchaseItem item2) {

        DateTime date1 = item1.getDate();
        DateTime date2 = item2.getDate();

        if (date1 == null && date2 == null) {
            return 0;
        }
        if (date1 == null) {
            return 1; // Sort items with a null date last
        }
        if (date2 == null) {
            return -1; // Sort items with a null date last
        }

        // Null dates are handled before the switch, so they stay last whichever direction the
        // section picks.
        switch (section) {
            case BOOKINGS:
                return date1.compareTo(date2); // Sort ascending for bookings
            case PAST_PURCHASES:
            case BOTH:
                return -date1.compareTo(date2);
            // Reversed sort for past purchases
            default:
                // Any other section value reports the two dates as tied.
                return 0;
        }
    }
}
