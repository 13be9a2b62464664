/*
 * Singleton function object that answers true only for the NOW_SHOWING category, so COMING_SOON
 * and ADVANCE_SALE give false. The untyped invoke casts and delegates to the typed one, where a
 * null category is rejected with an exception.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer.FilmListCategory;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FilmFilterCategoryPredicate$Companion$NOW_SHOWING$1 extends Lambda implements Function1 {
    /**
     * The class holds no state, so this one shared instance serves every caller.
     */
    public static final FilmFilterCategoryPredicate$Companion$NOW_SHOWING$1 INSTANCE = new FilmFilterCategoryPredicate$Companion$NOW_SHOWING$1();

    public FilmFilterCategoryPredicate$Companion$NOW_SHOWING$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((FilmCategorizer.FilmListCategory) obj);
    }

    public final Boolean invoke(FilmListCategory it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Boolean.valueOf(it == FilmListCategory.NOW_SHOWING);
    }
}
