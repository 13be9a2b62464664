package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;
import kotlin.Unit;

/**
 * A single stateless instance that passes stream errors to Timber.d. The Object overload always
 * returns Unit.INSTANCE.
 */
final class LoyaltyDetailsErrorLogger extends Lambda implements Function1 {
    public final static LoyaltyDetailsErrorLogger INSTANCE;

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Timber.d(it);
    }
    static {
        INSTANCE = new LoyaltyDetailsErrorLogger();
    }

    public LoyaltyDetailsErrorLogger() {
        super(1);
    }
}
