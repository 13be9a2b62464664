/*
 * Holds one shared, stateless handler that logs any Throwable through Timber at error level and
 * returns Unit; FilmSessionsViewModel passes INSTANCE as the error callback of its watch-list
 * subscription.
 */
package nz.co.garlerex.android.movie.abc.feature.sessions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class InitErrorLogger extends Lambda implements Function1 {
    public static final InitErrorLogger INSTANCE = new InitErrorLogger();

    public InitErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object t) {
        invoke((Throwable) t);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Timber.e(it);
    }
}
