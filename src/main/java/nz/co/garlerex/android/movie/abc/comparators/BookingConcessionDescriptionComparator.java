/*
 * Orders booking concessions by description, case-sensitively, with null or empty descriptions
 * after all others.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import android.text.TextUtils;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.BookingConcession;

public class BookingConcessionDescriptionComparator implements Comparator<BookingConcession> {

    @Override
    public int compare(final BookingConcession bookingConcession1, final BookingConcession bookingConcession2) {
        // Both concessions must be non-null, because description is read from each without a
        // check.
        String desc1 = bookingConcession1.description;
        String desc2 = bookingConcession2.description;
        // An empty first description sorts after a non-empty one; two empty descriptions compare as
        // equal.
        if (TextUtils.isEmpty(desc1)) {
            return TextUtils.isEmpty(desc2) ? 0 : 1;
        }
        if (TextUtils.isEmpty(desc2)) {
            return -1;
        }

        // Plain String.compareTo, so case matters: "Zebra" sorts before "apple".
        return desc1.compareTo(desc2);
    }

}
