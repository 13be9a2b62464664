/*
 * A singleton Kotlin function that logs a Throwable through Timber at error level and returns
 * Unit. CustomerService uses it as the error callback of its loyalty data subscription, so a
 * stream error is logged rather than thrown.
 */
package nz.co.garlerex.android.movie.abc.service.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class LoyaltyErrorLogger extends Lambda implements Function1 {
    public static final LoyaltyErrorLogger INSTANCE = new LoyaltyErrorLogger();

    public LoyaltyErrorLogger() {
        super(1);
    }

    @Override // unnamed.Function1
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Timber.e(throwable);
    }
}
