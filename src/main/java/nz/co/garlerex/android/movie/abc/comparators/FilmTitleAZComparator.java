package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;

import static unnamed.StringEmptyChecker.isEmpty;

/**
 * Case-insensitive A to Z. Titles that isEmpty reports as empty sort last, and two such titles
 * compare equal.
 */
public class FilmTitleAZComparator implements Comparator<Film> {

    @Override
    public boolean equals(Object other) {
        return other instanceof FilmTitleAZComparator;
    }

    @Override
    public int compare(final Film film1, final Film film2) {

        String title1 = film1.getTitle();
        String title2 = film2.getTitle();

        if (isEmpty(title1) && isEmpty(title2)) {
            return 0;
        }
        if (isEmpty(title2)) {
            return -1;
        }
        if (isEmpty(title1)) {
            return 1;
        }

        return title1.toLowerCase().compareTo(title2.toLowerCase());
    }
}
