/*
 * Sends a click to a static handler picked by kind. Kind 15 navigates back from the customer
 * details editor, and kind 17 forwards a form header click. Any other kind goes to the navigation
 * handler of the refund screen.
 */
package unnamed;

import android.view.View;

import nz.co.garlerex.android.movie.abc.feature.genericformbuilder.FormElementAdapter;
import nz.co.garlerex.android.movie.abc.feature.refund.RefundActivity;
import nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer.EditCustomerDetailActivity;

/**
 * One click listener for several views; the kind tells the call sites apart and picks the
 * handler of the owner.
 */
public final class DeleteButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DeleteButtonClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 15 and 17 takes the default branch, so the owner must then be a
        // RefundActivity or the cast throws ClassCastException.
        switch (this.kind) {
            case 15:
                EditCustomerDetailActivity.navigateBack((EditCustomerDetailActivity) this.owner, view);
                break;
            case 17:
                FormElementAdapter.forwardHeaderClick((FormElementAdapter) this.owner, view);
                break;
            default:
                RefundActivity.onNavigationClicked((RefundActivity) this.owner, view);
                break;
        }
    }
}
