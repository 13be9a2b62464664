package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;

import com.google.common.base.Predicate;

/**
 * Filter to match on whether the film has a valid film list category.
 * There is a distinction between this and the category of NOW_SHOWING and COMING_SOON and hence this predicate
 * instead of filtering on NOW_SHOWING or COMING_SOON.
 * Filter it by checking whether the category is NONE Whereby the state:
 * <p>FilmListCategory is not NOW_SHOWING or COMING_SOON</p>
 * <p>can be inferred when the FilmListCategory is calculated as NONE</p>
 */
public class FilmListCategoryValidPredicate implements Predicate<Film> {

    private final FilmCategorizer filmCategorizer;

    public FilmListCategoryValidPredicate(FilmCategorizer filmCategorizer) {
        this.filmCategorizer = filmCategorizer;
    }

    /**
     * Any category other than NONE passes, including advance sale. That makes this broader than
     * filtering on now showing or coming soon alone.
     */
    public boolean apply(Film film) {

        return filmCategorizer.getFilmListCategory(film) != FilmCategorizer.FilmListCategory.NONE;
    }
}
