/*
 * Click handler whose action picks the effect: 0 calls target.a(), and any other value pops the
 * back stack of the target's parent fragment manager.
 */
package unnamed;

import android.view.View;

public final class BraintreeClickListener implements View.OnClickListener {
    public final int action;
    public final com.braintreepayments.api.e target;

    public BraintreeClickListener(com.braintreepayments.api.e target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.target.a();
                break;
            default:
                this.target.getParentFragmentManager().popBackStack();
        }
    }
}
