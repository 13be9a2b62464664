package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Orders films by the display sequence the cinema gave them, lowest first; films without one go
 * last.
 */
public class FilmSequenceComparator implements Comparator<Film> {

    @Override
    public int compare(Film film1, Film film2) {
        Integer sequence1 = film1.getDisplaySequence();
        Integer sequence2 = film2.getDisplaySequence();
        if (sequence1 == null || sequence2 == null) {
            return sequence1 == null ? (sequence2 == null ? 0 : 1) : -1;
        }
        return sequence1.compareTo(sequence2);
    }
}
