/*
 * Adapts a Kotlin Function1 to RxJava's Function, picking one of three static mapper entry points
 * by an integer selector fixed at construction.
 */
package nz.co.garlerex.android.movie.abc.feature.recommendation.films;

import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;

public final class IndexedFunction implements Function {

    public final int selector;

    public final Function1 function;

    public IndexedFunction(Function1 function, int selector) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final Object apply(Object t) {
        // Selectors 0 and 1 pick the first two entries; every other value, such as 2 or -1, falls
        // through to the default.
        switch (selector) {
            case 0:
                return RecommendedFilmServiceImpl$getNowShowingFilms$1.invokeTerritoryIdMapper(function, t);
            case 1:
                return RecommendedFilmServiceImpl$getNowShowingFilms$2.invokeFilmsListMapper(function, t);
            default:
                return RecommendedFilmServiceImpl$getRecommendedFilms$1.invokeEnabledTerritoryMapper(function, t);
        }
    }
}
