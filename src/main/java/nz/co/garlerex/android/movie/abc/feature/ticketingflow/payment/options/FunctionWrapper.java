/*
 * Adapts a Kotlin one-argument function to RxJava's Function interface, so a Kotlin lambda such as
 * the foreground-event mapper can be handed to RxJava operators; apply only forwards to invoke.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Function;

final class FunctionWrapper implements Function {
    private final Function1 function;

    public FunctionWrapper(Function1 function) {
        Intrinsics.checkNotNullParameter(function, "function");
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return this.function.invoke(value);
    }
}
