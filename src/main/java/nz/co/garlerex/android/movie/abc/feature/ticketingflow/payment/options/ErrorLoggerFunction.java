/*
 * Logging side effect for the Braintree payment chain's error path: writes the throwable to Timber
 * at debug level. The generic invoke returns Unit as the Kotlin function type requires.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import kotlin.jvm.functions.Function1;

final class ErrorLoggerFunction extends Lambda implements Function1 {
    public static final ErrorLoggerFunction INSTANCE = new ErrorLoggerFunction();

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable e) {
        Timber.d(e);
    }

    public ErrorLoggerFunction() {
        super(1);
    }
}
