/*
 * Orders seats by their label within the row, numerically when both labels parse as integers,
 * otherwise as lower-cased text.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;
import timber.log.Timber;

import unnamed.SeatInfo;

public class SelectedSeatColumnComparator implements Comparator<SeatInfo> {
    /**
     * Passed as the log message when a label fails to parse.
     */
    private final static String TAG = "SelectedSeatColumnComparator";

    @Override
    public int compare(SeatInfo s1, SeatInfo s2) {
        // Attempt to parse as numerals, as these will not sort properly with string comparator (e.g. they go 1,10, 2, 3, 4...)

        Integer intLabel1 = null;
        Integer intLabel2 = null;

        // Both parses share one try, so when s1 parses and s2 fails, intLabel2 stays null and the
        // text path is taken.
        try {
            intLabel1 = Integer.valueOf(s1.SeatLabelExcludingRow);
            intLabel2 = Integer.valueOf(s2.SeatLabelExcludingRow);
        } catch (Exception e) {
            Timber.e(e, TAG);
        }


        // Text fallback: "10" against "9A" compares "10" with "9a", and '1' sorts before '9'.
        if (intLabel1 == null || intLabel2 == null) {
            return s1.SeatLabelExcludingRow.toLowerCase().compareTo(s2.SeatLabelExcludingRow.toLowerCase());
        } else {
            if (intLabel1 < intLabel2) {
                return -1;
            } else if (intLabel1 > intLabel2) {
                return 1;
            } else {
                return 0;
            }
        }

    }
}
