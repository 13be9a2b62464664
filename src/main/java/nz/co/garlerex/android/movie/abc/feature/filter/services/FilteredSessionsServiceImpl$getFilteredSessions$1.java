/*
 * Stateless lambda that pairs each filter model with false, marking a load caused by a filter
 * change rather than by a forced refresh.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Pair;

final class FilteredSessionsServiceImpl$getFilteredSessions$1 extends Lambda implements Function1 {

    public static final FilteredSessionsServiceImpl$getFilteredSessions$1 INSTANCE = new FilteredSessionsServiceImpl$getFilteredSessions$1();

    @Override
    public Object invoke(Object o) {
        return invoke((FilterDataModel) o);
    }

    public final Pair invoke(FilterDataModel filterDataModel) {
        Intrinsics.checkNotNullParameter(filterDataModel, "filterDataModel");
        // The false flag reaches getFilteredSessions$3, which negates it and so passes true as the
        // session service's third argument.
        return new Pair(filterDataModel, false);
    }

    public FilteredSessionsServiceImpl$getFilteredSessions$1() {
        super(1);
    }

}
