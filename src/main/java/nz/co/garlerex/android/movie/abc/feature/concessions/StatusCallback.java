/*
 * Adapts the caller's onChange function into the per-status callback used by the availability
 * subscription.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StatusCallback extends Lambda implements Function1 {
    final Function1 $onChange;

    public StatusCallback(Function1 onChange) {
        super(1);
        this.$onChange = onChange;
    }


    @Override
    public Object invoke(Object o) {
        this.invoke((ConcessionAvailabilityStatus) o);
        return Unit.INSTANCE;
    }

    public final void invoke(ConcessionAvailabilityStatus status) {
        // Rejects a null status before forwarding it unchanged to onChange.
        Intrinsics.checkNotNull(status);
        this.$onChange.invoke(status);
    }
}
