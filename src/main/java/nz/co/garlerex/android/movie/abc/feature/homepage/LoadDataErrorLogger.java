/*
 * Logs a Throwable through Timber and returns Unit; the home page view model uses the shared
 * INSTANCE as the error handler of its advertisements subscription.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import timber.log.Timber;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class LoadDataErrorLogger extends Lambda implements Function1 {
    public static final LoadDataErrorLogger INSTANCE = new LoadDataErrorLogger();

    public LoadDataErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable ex) {
        Timber.e(ex);
    }
}
