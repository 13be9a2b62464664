package nz.co.garlerex.android.movie.abc.feature.loyaltyrewards;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Logger2;
import unnamed.Unit;

/**
 * A single stateless instance that passes stream errors to Logger2.d. The Object overload always
 * returns Unit.INSTANCE.
 */
final class LoyaltyDetailsErrorLogger extends LambdaBase implements Function1 {
    public final static LoyaltyDetailsErrorLogger INSTANCE;

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Logger2.d(it);
    }
    static {
        INSTANCE = new LoyaltyDetailsErrorLogger();
    }

    public LoyaltyDetailsErrorLogger() {
        super(1);
    }
}
