package nz.co.garlerex.android.movie.abc.feature.filter.services;

import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;

import unnamed.Checks;
import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Pair2;

/**
 * Drops the refresh value from the combined pair and keeps the filter with true, so a refresh
 * forces the load.
 */
final class FilteredSessionsServiceImpl$getFilteredSessions$2 extends LambdaBase implements Function1 {

    public static final FilteredSessionsServiceImpl$getFilteredSessions$2 INSTANCE = new FilteredSessionsServiceImpl$getFilteredSessions$2();

    public final Pair2 invoke(Pair2 pair) {
        Checks.checkParameterNotNull(pair, "<name for destructuring parameter 0>");
        // The filter is the second component, because the refresh event comes first in the
        // combine.
        FilterDataModel model = (FilterDataModel) pair.component2();
        return new Pair2(model, true);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Pair2) o);
    }

    public FilteredSessionsServiceImpl$getFilteredSessions$2() {
        super(1);
    }

}
