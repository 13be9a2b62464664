/*
 * One-argument Kotlin function used as the failure callback of the loyalty points request; it
 * casts what it receives to Throwable and passes it to the wrapped SingleEmitter as an error.
 */
package nz.co.garlerex.android.movie.abc.feature.ticketingflow.payment.options;

import io.reactivex.SingleEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class LoyaltyPointsErrorHandler extends Lambda implements Function1 {
    final SingleEmitter request;

    public LoyaltyPointsErrorHandler(SingleEmitter apiRequest) {
        super(1);
        this.request = apiRequest;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        request.onError(th);
    }
}
