/*
 * Reduces the three zipped watchlist lookups, carried as a Triple of Booleans, to one Boolean.
 */
package nz.co.garlerex.android.movie.abc.feature.featuremanager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Triple;

final class WatchlistPredicate extends Lambda implements Function1 {
    /**
     * Holds no state, so the single instance is shared.
     */
    public static final WatchlistPredicate INSTANCE = new WatchlistPredicate();

    public final Boolean invoke(Triple values) {
        Boolean watchlistGet = (Boolean)values.component1();
        Boolean watchlistAdd = (Boolean)values.component2();
        Boolean watchlistDelete = (Boolean)values.component3();
        boolean result;
        // The components are unboxed here, and the nesting is a logical AND: (true,true,false)
        // gives false and only (true,true,true) gives true.
        if (watchlistGet) {
            if (watchlistAdd) {
                result = watchlistDelete;
            } else {
                result = false;
            }
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public Object invoke(Object value) {
        return invoke((Triple) value);
    }

    WatchlistPredicate() {
        super(1);
    }
}
