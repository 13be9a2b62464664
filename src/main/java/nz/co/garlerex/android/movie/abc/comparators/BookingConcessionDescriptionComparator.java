package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.BookingConcession;

import static unnamed.StringEmptyChecker.isEmpty;

public class BookingConcessionDescriptionComparator implements Comparator<BookingConcession> {

    @Override
    public int compare(final BookingConcession bookingConcession1, final BookingConcession bookingConcession2) {
        String desc1 = bookingConcession1.description;
        String desc2 = bookingConcession2.description;
        // An empty first description sorts after a non-empty one; two empty descriptions compare as
        // equal.
        if (isEmpty(desc1)) {
            return isEmpty(desc2) ? 0 : 1;
        }
        if (isEmpty(desc2)) {
            return -1;
        }

        // Non-empty descriptions compare case-sensitively.
        return desc1.compareTo(desc2);
    }

}
