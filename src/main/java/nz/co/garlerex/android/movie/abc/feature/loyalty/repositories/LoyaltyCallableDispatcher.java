package nz.co.garlerex.android.movie.abc.feature.loyalty.repositories;

import java.util.concurrent.Callable;

import unnamed.LoyaltyMember;

/**
 * Defers handing back a stored member until call(); selector only names the refresh step that
 * creates it.
 */
public final class LoyaltyCallableDispatcher implements Callable {
    public final int selector;

    public final LoyaltyMember source;

    /**
     * The member is captured here, so call() works with this reference rather than with any member
     * that exists later.
     */
    public LoyaltyCallableDispatcher(LoyaltyMember loyaltyMember, int selector) {
        this.selector = selector;
        this.source = loyaltyMember;
    }

    @Override
    public final Object call() {
        switch (selector) {
            case 0:
                return source;
            default:
                return source;
        }
    }
}
