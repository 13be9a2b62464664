package unnamed;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import io.reactivex.functions.Action;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginActivity;

/**
 * An action run once a request has ended, on behalf of the views it was made with; the kind tells
 * the call sites apart.
 */
public final class DeferredAction implements Action {
    public final int kind;
    public final Object owner;
    public final Object extra;

    public DeferredAction(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void run() {
        LoyaltyLoginActivity.showContentHideProgress((ProgressBar) owner, (ViewGroup) extra);
    }
}
