/*
 * Stateless lambda that turns a refresh pair into (filter, true), dropping the refresh signal and
 * marking the load as forced.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

final class FilteredSessionsServiceImpl$getFilteredSessions$2 extends Lambda implements Function1 {

    public static final FilteredSessionsServiceImpl$getFilteredSessions$2 INSTANCE = new FilteredSessionsServiceImpl$getFilteredSessions$2();

    public final Pair invoke(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        // component2 holds the filter because withLatestFrom in FilteredSessionsServiceImpl builds
        // the pair as (refresh, filter). Swapping that order would break this cast.
        FilterDataModel model = (FilterDataModel) pair.component2();
        return new Pair(model, true);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Pair) o);
    }

    public FilteredSessionsServiceImpl$getFilteredSessions$2() {
        super(1);
    }

}
