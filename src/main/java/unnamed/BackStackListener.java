/*
 * Fragment back-stack listener that forwards each change to one of two activities, chosen by an
 * integer kind fixed at construction, and calls that activity's static refresh method.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;

import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;
import nz.co.garlerex.android.movie.abc.purchaseflow.MenuDrawerActivity;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final int kind;
    public final Object target;

    public BackStackListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onBackStackChanged() {
        // Kind 0 casts the target to LoyaltyLoginActivity and any other kind casts it to
        // MenuDrawerActivity, so a target of the wrong type fails here with ClassCastException.
        switch (this.kind) {
            case 0:
                LoyaltyLoginActivity.refreshNavigationIcon((LoyaltyLoginActivity) this.target);
                return;
            default:
                MenuDrawerActivity.refreshDrawerState((MenuDrawerActivity) this.target);
                return;
        }
    }
}
