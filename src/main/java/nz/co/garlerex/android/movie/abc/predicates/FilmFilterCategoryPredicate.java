/*
 * Filters films by list category: each film is categorised by the FilmCategorizer, and the
 * category is handed to a matcher function chosen at construction. The companion exposes two ready
 * matchers, NOW_SHOWING and COMING_SOON. The static block fills these with the singleton instances
 * of the two companion function classes. Callers may also pass any other function.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.models.Film;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer.FilmListCategory;

import com.google.common.base.Predicate;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FilmFilterCategoryPredicate implements Predicate<Film> {

    public static final Companion Companion = new Companion(null);
    /**
     * The COMING_SOON matcher reads this array at call time, so both COMING_SOON and ADVANCE_SALE
     * count as coming soon.
     */
    static final FilmCategorizer.FilmListCategory[] COMING_SOON_CATEGORIES = {FilmCategorizer.FilmListCategory.COMING_SOON, FilmCategorizer.FilmListCategory.ADVANCE_SALE};
    private static final Function1<FilmListCategory, Boolean> NOW_SHOWING;
    private static final Function1<FilmListCategory, Boolean> COMING_SOON;
    private final FilmCategorizer filmCategorizer;
    private final Function1<? super FilmListCategory, Boolean> matcherFunc;

    public FilmFilterCategoryPredicate(FilmCategorizer filmCategorizer,
            Function1<? super FilmListCategory, Boolean> matcherFunc) {
        Intrinsics.checkNotNullParameter(filmCategorizer, "filmCategorizer");
        Intrinsics.checkNotNullParameter(matcherFunc, "matcherFunc");
        this.filmCategorizer = filmCategorizer;
        this.matcherFunc = matcherFunc;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final Function1<FilmCategorizer.FilmListCategory, Boolean> getCOMING_SOON() {
            return COMING_SOON;
        }

        public final Function1<FilmCategorizer.FilmListCategory, Boolean> getNOW_SHOWING() {
            return NOW_SHOWING;
        }
    }

    static {
        NOW_SHOWING = FilmFilterCategoryPredicate$Companion$NOW_SHOWING$1.INSTANCE;
        COMING_SOON = FilmFilterCategoryPredicate$Companion$COMING_SOON$1.INSTANCE;
    }

    @Override
    public boolean apply(Film film) {
        Function1<? super FilmListCategory, Boolean> matcherFunc = this.matcherFunc;
        // The second argument is always false here. A null category makes the following check
        // throw rather than reach the matcher.
        FilmListCategory filmListCategory = filmCategorizer.getFilmListCategory(film, false);
        Intrinsics.checkNotNullExpressionValue(filmListCategory, "getFilmListCategory(...)");
        // Example: with the NOW_SHOWING matcher, a film categorised ADVANCE_SALE returns false,
        // while the COMING_SOON matcher returns true for it.
        return matcherFunc.invoke(filmListCategory).booleanValue();
    }
}
