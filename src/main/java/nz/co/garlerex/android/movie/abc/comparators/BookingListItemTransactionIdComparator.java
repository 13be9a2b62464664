package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.adapters.BookingListAdapterUtils.BookingListPurchaseItem;
import nz.co.garlerex.android.movie.abc.ui.fragments.components.booking.BookingListComponent;

/**
 * Orders booking list items by transaction number in the same direction as the section's dates:
 * ascending for bookings, descending for past purchases and both.
 */
public class BookingListItemTransactionIdComparator implements Comparator<BookingListPurchaseItem> {

    private final BookingListComponent.Section section;

    public BookingListItemTransactionIdComparator(BookingListComponent.Section section) {
        this.section = section;
    }

    @Override
    public int compare(final BookingListPurchaseItem item1, final BookingListPurchaseItem item2) {
        int ascending = Integer.compare(item1.getTransactionId(), item2.getTransactionId());
        return section == BookingListComponent.Section.BOOKINGS ? ascending : -ascending;
    }
}
