package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Seat;

/**
 * Orders seat groups by row label, then by their first seat number, numbers compared by value.
 */
public class SeatGroupComparator implements Comparator<Seat.Group> {

    private final AlphanumComparator labelComparator = new AlphanumComparator();

    @Override
    public int compare(Seat.Group g1, Seat.Group g2) {
        int byRow = labelComparator.compare(nonNull(g1.rowLabel), nonNull(g2.rowLabel));
        if (byRow != 0) {
            return byRow;
        }
        return labelComparator.compare(nonNull(g1.fromNumber), nonNull(g2.fromNumber));
    }

    private static String nonNull(String label) {
        return label == null ? "" : label;
    }
}
