package nz.co.garlerex.android.movie.abc.feature.concessions;

import unnamed.Checks;
import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Adapts the caller's onChange to the subscriber callback. A null status fails the check before
 * onChange is reached.
 */
final class StatusCallback extends LambdaBase implements Function1 {
    final Function1 $onChange;

    public StatusCallback(Function1 onChange) {
        super(1);
        this.$onChange = onChange;
    }


    @Override
    public Object invoke(Object o) {
        this.invoke((ConcessionAvailabilityStatus) o);
        return EmptyResult.INSTANCE;
    }

    public final void invoke(ConcessionAvailabilityStatus status) {
        Checks.checkNotNull(status);
        this.$onChange.invoke(status);
    }
}
