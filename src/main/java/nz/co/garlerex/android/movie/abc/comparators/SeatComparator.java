package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Seat;

/**
 * Orders seats by row label, then by seat label within the row, comparing the numbers in labels
 * by value, so row "B 2" comes before "B 10".
 */
public class SeatComparator implements Comparator<Seat> {

    private final AlphanumComparator labelComparator = new AlphanumComparator();

    @Override
    public int compare(Seat s1, Seat s2) {
        int byRow = labelComparator.compare(nonNull(s1.getRowLabel()), nonNull(s2.getRowLabel()));
        if (byRow != 0) {
            return byRow;
        }
        return labelComparator.compare(nonNull(s1.getSeatLabelExcludingRow()), nonNull(s2.getSeatLabelExcludingRow()));
    }

    private static String nonNull(String label) {
        return label == null ? "" : label;
    }
}
