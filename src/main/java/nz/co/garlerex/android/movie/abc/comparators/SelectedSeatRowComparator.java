/*
 * Orders seats by ascending row index, tying seats in the same row.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import unnamed.SeatInfo;

/**
 * Compares the seats by their row index
 */
public class SelectedSeatRowComparator implements Comparator<SeatInfo> {

    @Override
    public int compare(SeatInfo s1, SeatInfo s2) {
        // Explicit comparisons avoid the overflow that subtracting two extreme indexes could hit.
        if (s1.RowIndex < s2.RowIndex) {
            return -1;
        } else if (s1.RowIndex > s2.RowIndex) {
            return 1;
        } else {
            return 0;
        }
    }
}
