/*
 * One shared, stateless handler for a stream's terminal error: it rejects a null throwable through
 * the Kotlin null check, and otherwise drops the error and returns Unit without reporting it.
 */
package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreErrorConsumer extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();

    @Override
    public final Unit invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return Unit.INSTANCE;
    }


    public IgnoreErrorConsumer() {
        super(1);
    }

}
