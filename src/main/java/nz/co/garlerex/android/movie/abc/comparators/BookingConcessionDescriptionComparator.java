package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.BookingConcession;

import static unnamed.StringEmptyChecker.isEmpty;

public class BookingConcessionDescriptionComparator implements Comparator<BookingConcession> {

    @Override
    public int compare(final BookingConcession bookingConcession1, final BookingConcession bookingConcession2) {
        String desc1 = bookingConcession1.description;
        String desc2 = bookingConcession2.description;
        // An empty first description returns 1 before the second is checked, even when that one is
        // empty too.
        if (isEmpty(desc1)) {
            return 1;
        }
        if (isEmpty(desc2)) {
            return -1;
        }

        // Non-empty descriptions compare case-sensitively.
        return desc1.compareTo(desc2);
    }

}
