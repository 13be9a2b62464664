/*
 * Singleton function object that answers whether a film list category is COMING_SOON or
 * ADVANCE_SALE by searching FilmFilterCategoryPredicate.COMING_SOON_CATEGORIES. The untyped invoke
 * casts its argument and delegates to the typed one. A non-category argument therefore throws
 * ClassCastException, and a null one is rejected by the parameter check.
 */
package nz.co.garlerex.android.movie.abc.predicates;

import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer;
import nz.co.garlerex.android.movie.abc.ui.utils.FilmCategorizer.FilmListCategory;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FilmFilterCategoryPredicate$Companion$COMING_SOON$1 extends Lambda implements Function1 {
    public static final FilmFilterCategoryPredicate$Companion$COMING_SOON$1 INSTANCE = new FilmFilterCategoryPredicate$Companion$COMING_SOON$1();

    public FilmFilterCategoryPredicate$Companion$COMING_SOON$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return invoke((FilmCategorizer.FilmListCategory) obj);
    }

    public final Boolean invoke(FilmListCategory it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return ArraysKt.contains(FilmFilterCategoryPredicate.COMING_SOON_CATEGORIES, it);
    }
}
