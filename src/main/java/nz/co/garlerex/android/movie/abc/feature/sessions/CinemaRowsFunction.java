/*
 * Adapts SessionListService.getCinemaRowModels into a one-argument Kotlin function so it can be
 * handed to an Rx flatMap: a session list goes in, and the service's row-model result comes back
 * converted to an ObservableSource.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.sessions.services.SessionListService;
import nz.co.garlerex.android.movie.abc.models.Session;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.ObservableSource;

final class CinemaRowsFunction extends Lambda implements Function1 {
    final SessionListService sessionListService;

    public CinemaRowsFunction(SessionListService sessionListService) {
        super(1);
        this.sessionListService = sessionListService;
    }

    @Override
    public Object invoke(Object t) {
        // Generic entry point used through the Function1 interface; the cast throws
        // ClassCastException if the argument is not a List.
        return invoke((List<? extends Session>) t);
    }

    public final ObservableSource invoke(List<? extends Session> sessions) {
        Intrinsics.checkNotNullParameter(sessions, "sessions");
        return this.sessionListService.getCinemaRowModels(sessions).toObservable();
    }
}
