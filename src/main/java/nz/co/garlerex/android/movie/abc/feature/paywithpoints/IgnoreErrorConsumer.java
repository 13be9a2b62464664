package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import unnamed.Checks;
import unnamed.EmptyResult;
import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Shared stateless handler that discards each value it gets. It serves where emitted items need no
 * handling, and the value must not be null.
 */
final class IgnoreErrorConsumer extends LambdaBase<EmptyResult> implements Function1<Throwable, EmptyResult> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final EmptyResult invoke(Throwable it) {
        Checks.checkNotNullParameter(it, "it");
        return EmptyResult.INSTANCE;
    }


    public IgnoreErrorConsumer() {
        super(1);
    }

}
