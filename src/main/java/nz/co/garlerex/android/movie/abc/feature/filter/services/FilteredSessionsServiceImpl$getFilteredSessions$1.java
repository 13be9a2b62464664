package nz.co.garlerex.android.movie.abc.feature.filter.services;

import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;

import unnamed.Checks;
import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Pair2;

/**
 * Pairs a changed filter with false, so filter changes load sessions without forcing.
 */
final class FilteredSessionsServiceImpl$getFilteredSessions$1 extends LambdaBase implements Function1 {

    /**
     * Holds no state, so one shared instance is reused.
     */
    public static final FilteredSessionsServiceImpl$getFilteredSessions$1 INSTANCE = new FilteredSessionsServiceImpl$getFilteredSessions$1();

    @Override
    public Object invoke(Object o) {
        return invoke((FilterDataModel) o);
    }

    public final Pair2 invoke(FilterDataModel filterDataModel) {
        Checks.checkParameterNotNull(filterDataModel, "filterDataModel");
        return new Pair2(filterDataModel, false);
    }

    public FilteredSessionsServiceImpl$getFilteredSessions$1() {
        super(1);
    }

}
