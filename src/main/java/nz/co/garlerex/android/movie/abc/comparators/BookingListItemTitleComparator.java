package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;

/**
 * Orders booking list items by title, ignoring case; items without a title go last.
 */
public class BookingListItemTitleComparator implements Comparator<BookingListPurchaseItem> {

    @Override
    public int compare(final BookingListPurchaseItem item1, final BookingListPurchaseItem item2) {
        String title1 = item1.getTitle();
        String title2 = item2.getTitle();
        if (title1 == null || title2 == null) {
            return title1 == null ? (title2 == null ? 0 : 1) : -1;
        }
        return title1.compareToIgnoreCase(title2);
    }
}
