/*
 * Stateless lambda that turns any Throwable into a ResultData holding an error state that wraps
 * it, so a failed load can be emitted as an item.
 */
package nz.co.garlerex.android.movie.abc.feature.filter.services;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Session;
import nz.co.garlerex.android.movie.abc.utils.ResultData;
import nz.co.garlerex.android.movie.abc.utils.ResultStateError;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FilteredSessionsServiceImpl$getFilteredSessions$3$2 extends Lambda implements Function1 {

    public static final FilteredSessionsServiceImpl$getFilteredSessions$3$2 INSTANCE = new FilteredSessionsServiceImpl$getFilteredSessions$3$2();

    @Override
    public Object invoke(Object o) {
        return invoke((Throwable) o);
    }

    public final ResultData<List<Session>> invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Data is null rather than an empty list, so consumers must check the state before reading
        // sessions.
        return new ResultData(new ResultStateError(error), null);
    }

    public FilteredSessionsServiceImpl$getFilteredSessions$3$2() {
        super(1);
    }

}
