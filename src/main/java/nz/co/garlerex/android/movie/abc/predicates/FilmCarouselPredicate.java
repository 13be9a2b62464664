/*
 * Keeps a film in the carousel when the categorizer gives it a category other than NONE. Its
 * region code must also be either unset or equal to the territory id.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

import com.google.common.base.Predicate;

public class FilmCarouselPredicate implements Predicate<Film> {
    private final FilmCategorizer filmCategorizer;
    private final String territoryId;

    public FilmCarouselPredicate(FilmCategorizer filmCategorizer, String territoryId) {
        this.filmCategorizer = filmCategorizer;
        this.territoryId = territoryId;
    }

    public boolean apply(Film film) {
        FilmCategorizer.CarouselCategory category = filmCategorizer.getCarouselCategory(film);

        if (category != FilmCategorizer.CarouselCategory.NONE) {
            if (film.getRegionCode() == null) {
                // no regionCode set - include by default
                return true;
            }

            // A null territory id excludes every film that has a region code, e.g. region "A" with
            // no territory.
            if (territoryId != null && film.getRegionCode().equals(territoryId)) {
                return true;
            }
        }

        return false;
    }
}
