/*
 * Lambda that captures the service and the requested date and turns one (filter, forced) pair into
 * an Observable of session results. It emits a loading result first. It then asks the session
 * service for sessions at the filter's cinemas on that date, passes a success through the
 * attribute filter, and replaces an error with an error result. The static helpers invoke a Kotlin
 * function on a value and cast the result to ResultData.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import java.util.List;

import nz.co.garlerex.android.movie.abc.appservice.SessionService;
import nz.co.garlerex.android.movie.abc.feature.filter.models.FilterDataModel;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateLoading;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ActionDispatcher;
import kotlin.collections.EmptyList;
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn;
import io.reactivex.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.joda.time.DateTime;
import io.reactivex.internal.operators.single.SingleMap;
import kotlin.Pair;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

final class FilteredSessionsServiceImpl$getFilteredSessions$3 extends Lambda implements Function1 {

    final FilteredSessionsServiceImpl this$0;

    final DateTime date;

    public FilteredSessionsServiceImpl$getFilteredSessions$3(FilteredSessionsServiceImpl service, DateTime date) {
        super(1);
        this.this$0 = service;
        this.date = date;
    }

    public static ResultData applyErrorResult(Function1 function, Object obj) {
        return invoke$lambda$1(function, obj);
    }

    public static ResultData applySuccessResult(Function1 function, Object obj) {
        return invoke$lambda$0(function, obj);
    }

    /**
     * Both helpers reject a null function, invoke it on the value and cast the result to
     * ResultData. A result of another type fails with ClassCastException.
     */
    private static final ResultData invoke$lambda$0(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ResultData) function.invoke(obj);
    }

    private static final ResultData invoke$lambda$1(Function1 function, Object obj) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (ResultData) function.invoke(obj);
    }

    public final ObservableSource invoke(Pair pair) {
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        FilterDataModel filterDataModel = (FilterDataModel) pair.component1();
        // The pair is laid out as (filter, forced): getFilteredSessions$1 supplies false and
        // getFilteredSessions$2 supplies true.
        boolean forcePullResources = ((Boolean) pair.component2()).booleanValue();
        ResultData loadingResult = new ResultData(ResultStateLoading.INSTANCE, null);
        SessionService sessionService = this.this$0.sessionService;
        List selectedCinemaIds = filterDataModel.getSelectedCinemaIds();
        // A missing cinema selection becomes an empty id list, so the session service never
        // receives null.
        if (selectedCinemaIds == null) {
            selectedCinemaIds = EmptyList.INSTANCE;
        }
        // The third argument is the negated forced flag. A filter change passes true and a refresh
        // passes false.
        Single sessions = sessionService.getSessionsForDateAndCinema(selectedCinemaIds, this.date, !forcePullResources);
        FilteredSessionsServiceImpl$getFilteredSessions$3$1 mapSessions = new FilteredSessionsServiceImpl$getFilteredSessions$3$1(this.this$0,
                filterDataModel);
        ActionDispatcher successFunction = new ActionDispatcher(mapSessions, 4);
        // startWith makes subscribers see the loading result before the Single finishes. Each load
        // therefore emits at most two items: loading, then success or error.
        Observable resultSessions = new SingleMap(sessions, successFunction).toObservable().startWith(loadingResult);
        FilteredSessionsServiceImpl$getFilteredSessions$3$2 mapSessionsError = FilteredSessionsServiceImpl$getFilteredSessions$3$2.INSTANCE;
        // The error mapping wraps the stream after startWith, so when a load fails, the loading
        // item has already been delivered before the error result.
        ActionDispatcher errorFunction = new ActionDispatcher(mapSessionsError, 5);
        // A failure anywhere in this load is mapped to an Error result.
        return new ObservableOnErrorReturn(resultSessions, errorFunction);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((Pair) o);
    }
}
