/*
 * Rx Consumer that hands each emitted value to a static method on the held LoyaltyLoginActivity,
 * with the method chosen by $r8$classId.
 */
package unnamed;

import io.reactivex.functions.Consumer;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;

public final class LoyaltyLoginConsumer implements Consumer {
    public final int $r8$classId;
    public final LoyaltyLoginActivity f$0;

    public LoyaltyLoginConsumer(LoyaltyLoginActivity loyaltyLoginActivity, int i) {
        this.$r8$classId = i;
        this.f$0 = loyaltyLoginActivity;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.$r8$classId;
        LoyaltyLoginActivity loyaltyLoginActivity = this.f$0;
        switch (i) {
            case 0:
                // Selector 0 casts the value to Boolean, so any other type throws
                // ClassCastException here.
                LoyaltyLoginActivity.showInitialFragment(loyaltyLoginActivity, (Boolean) obj);
                return;
            // Every other selector casts the value to Throwable, which fits it to an error
            // callback.
            default:
                LoyaltyLoginActivity.showLoginFragmentOnError(loyaltyLoginActivity, (Throwable) obj);
                return;
        }
    }
}
