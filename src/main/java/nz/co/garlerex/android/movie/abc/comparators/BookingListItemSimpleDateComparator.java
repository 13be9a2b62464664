package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;

import org.joda.time.DateTime;

/**
 * Orders by the booking's creation time, oldest first, with null times last. getBooking() is
 * dereferenced on both items, so it must not return null.
 */
public class BookingListItemSimpleDateComparator implements Comparator<BookingListPurchaseItem> {

    @Override
    public int compare(final BookingListPurchaseItem item1, final BookingListPurchaseItem item2) {

        DateTime date1 = item1.getBooking().creationTime;
        DateTime date2 = item2.getBooking().creationTime;

        if (date1 == null && date2 == null) {
            return 0;
        }
        if (date1 == null) {
            return 1; // Sort items with a null date last
        }
        if (date2 == null) {
            return -1; // Sort items with a null date last
        }

        return  date1.compareTo(date2); // Sort ascending by creation time
    }
}
