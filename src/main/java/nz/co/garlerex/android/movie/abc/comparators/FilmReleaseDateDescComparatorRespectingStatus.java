/*
 * Orders films by carousel status group first, then by opening date within the group: earliest
 * first when the first film's carousel category is coming soon, latest first otherwise. Undated
 * films go last once status ties.
 */
package nz.co.garlerex.android.movie.abc.comparators;

import java.util.Comparator;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

import org.joda.time.DateTime;

public class FilmReleaseDateDescComparatorRespectingStatus implements Comparator<Film> {
    /**
     * Read in compare to choose the date direction.
     */
    private final FilmCategorizer mFilmCategorizer;
    /**
     * Built from the same categorizer, so grouping and direction come from one source.
     */
    private final FilmCarouselStatusComparator mStatusComparator;

    public FilmReleaseDateDescComparatorRespectingStatus(FilmCategorizer filmCategorizer) {
        this.mFilmCategorizer = filmCategorizer;
        this.mStatusComparator = new FilmCarouselStatusComparator(filmCategorizer);
    }

    /**
     * Any instance equals any other, so CompositeComparator.remove matches it by class.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof FilmReleaseDateDescComparatorRespectingStatus;
    }

    @Override
    public int compare(final Film film1, final Film film2) {
        int statusComparison = mStatusComparator.compare(film1, film2);
        if (statusComparison != 0) {
            return statusComparison;
        }
        DateTime releaseDate1 = film1.getOpeningDate();
        DateTime releaseDate2 = film2.getOpeningDate();

        if (releaseDate1 == null && releaseDate2 == null) {
            return 0;
        }
        if (releaseDate1 == null) {
            return 1;
        }
        if (releaseDate2 == null) {
            return -1;
        }

        // Only film1's category is read, after the status comparator has tied the two films; e.g.
        // two coming-soon films multiply by 1 and sort earliest opening first, while others
        // multiply by -1.
        boolean isCarouselCategoryComingSoon = mFilmCategorizer.getCarouselCategory(film1) == FilmCategorizer.CarouselCategory.COMING_SOON;
        return releaseDate1.compareTo(releaseDate2) * (isCarouselCategoryComingSoon ? 1 : -1);
    }
}
