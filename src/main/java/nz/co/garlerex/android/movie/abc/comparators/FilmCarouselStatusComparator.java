/*
 * Sorts films by the carousel category the FilmCategorizer assigns. Each category maps to a fixed
 * rank, and the ranks are compared in ascending order.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

/**
 * Orders films by carousel status: now showing, then coming soon, then films in neither.
 */
public class FilmCarouselStatusComparator implements Comparator<Film> {

    private final FilmCategorizer filmCategorizer;

    public FilmCarouselStatusComparator(FilmCategorizer filmCategorizer) {
        this.filmCategorizer = filmCategorizer;
    }

    @Override
    public int compare(Film film1, Film film2) {
        return Integer.compare(rank(filmCategorizer.getCarouselCategory(film1)), rank(filmCategorizer.getCarouselCategory(film2)));
    }

    /**
     * The rank gives the sort position. For example, NOW_SHOWING (0) against COMING_SOON (1) gives
     * Integer.compare(0, 1) = -1.
     */
    private static int rank(FilmCategorizer.CarouselCategory category) {
        // A null category makes the switch throw NullPointerException.
        switch (category) {
            case NOW_SHOWING:
                return 0;
            case COMING_SOON:
                return 1;
            // Every other category shares rank 2, so films in any of them tie with each other.
            default:
                return 2;
        }
    }
}
