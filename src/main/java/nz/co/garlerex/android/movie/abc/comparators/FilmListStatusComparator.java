/*
 * Sorts films by the film list category the FilmCategorizer assigns. Each category maps to a fixed
 * rank, and the ranks are compared in ascending order.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

/**
 * Orders films by film list status: now showing, then advance sale, then coming soon, then films
 * in none of these.
 */
public class FilmListStatusComparator implements Comparator<Film> {

    private final FilmCategorizer filmCategorizer;

    public FilmListStatusComparator(FilmCategorizer filmCategorizer) {
        this.filmCategorizer = filmCategorizer;
    }

    @Override
    public int compare(Film film1, Film film2) {
        return Integer.compare(rank(filmCategorizer.getFilmListCategory(film1)), rank(filmCategorizer.getFilmListCategory(film2)));
    }

    /**
     * For example, an ADVANCE_SALE film (1) against a COMING_SOON film (2) gives -1, so the
     * advance sale film sorts first.
     */
    private static int rank(FilmCategorizer.FilmListCategory category) {
        // A null category makes the switch throw NullPointerException.
        switch (category) {
            case NOW_SHOWING:
                return 0;
            case ADVANCE_SALE:
                return 1;
            case COMING_SOON:
                return 2;
            // Every category not listed above falls to rank 3 and ties with the others there.
            default:
                return 3;
        }
    }
}
