/*
 * Orders films by opening date, earliest first, placing films without an opening date before all
 * dated ones.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;

import org.joda.time.DateTime;

public class FilmReleaseDateAscComparator implements Comparator<Film> {

    @Override
    public int compare(final Film film1, final Film film2) {
        DateTime releaseDate1 = film1.getOpeningDate();
        DateTime releaseDate2 = film2.getOpeningDate();

        if (releaseDate1 == null && releaseDate2 == null) {
            return 0;
        }
        if (releaseDate1 == null) {
            return -1;
        }
        if (releaseDate2 == null) {
            return 1;
        }

        // Joda DateTime compareTo compares instants, so the same moment in different zones ties.
        return releaseDate1.compareTo(releaseDate2);
    }
}
