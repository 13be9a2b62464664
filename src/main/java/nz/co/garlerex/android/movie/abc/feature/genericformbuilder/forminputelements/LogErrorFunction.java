/*
 * Error handler for the validationState subscription in FormElementImpl. It logs only the
 * throwable's message through Timber at error level, not the stack trace, and returns Unit. A null
 * throwable fails the parameter check.
 */
package nz.co.garlerex.android.movie.abc.feature.genericformbuilder.forminputelements;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import kotlin.Unit;

final class LogErrorFunction extends Lambda implements Function1 {
    public static final LogErrorFunction INSTANCE = new LogErrorFunction();

    public LogErrorFunction() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(final Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");
        Timber.e(t.getMessage());
    }
}
