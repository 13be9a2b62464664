/*
 * A singleton Kotlin function that logs a Throwable through Timber at error level and returns
 * Unit. CustomerService passes it as the error callback when it reads stored customer details, so
 * a failed read is only logged.
 */
package nz.co.garlerex.android.movie.abc.service.payment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

final class CustomerDetailsErrorLogger extends Lambda implements Function1 {
    public static final CustomerDetailsErrorLogger INSTANCE = new CustomerDetailsErrorLogger();

    public CustomerDetailsErrorLogger() {
        super(1);
    }

    @Override // unnamed.Function1
    public Object invoke(Object obj) {
        invoke((Throwable) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Timber.e(error);
    }
}
