/*
 * Lambda that captures the service and the filter model in force when a load began. It turns a
 * loaded session list into a success ResultData after filtering it by the filter's attribute
 * names.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;
import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateSuccess;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FilteredSessionsServiceImpl$getFilteredSessions$3$1 extends Lambda implements Function1 {

    final FilteredSessionsServiceImpl this$0;

    final FilterDataModel filterDataModel;

    @Override
    public Object invoke(Object o) {
        return invoke((List) o);
    }

    public final ResultData<List<Session>> invoke(List<? extends Session> sessions) {
        Intrinsics.checkNotNullParameter(sessions, "sessions");
        // Uses the captured filter, not the latest one, so results match the filter that asked for
        // them. A null or empty attribute list returns the sessions unchanged.
        List list = this.this$0.filterSessionsByAttributes(sessions, this.filterDataModel);
        return new ResultData(ResultStateSuccess.INSTANCE, list);
    }

    public FilteredSessionsServiceImpl$getFilteredSessions$3$1(FilteredSessionsServiceImpl service, FilterDataModel filterDataModel) {
        super(1);
        this.this$0 = service;
        this.filterDataModel = filterDataModel;
    }

}
