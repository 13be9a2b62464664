/*
 * Callback that forwards a device-data result string to a drop-in activity. A non-null string is
 * stored in the held result, which is then handed to the activity; a null string passes the
 * exception to the activity instead. The variant chosen at construction decides whether the
 * failure path also queues extra work first.
 */
package unnamed;

import com.braintreepayments.api.DropInActivity;
import com.braintreepayments.api.DropInResult;

public final class DropInCallback implements DeviceDataCallback {
    public final int variant;
    public final DropInActivity activity;
    public final DropInResult result;

    public DropInCallback(DropInActivity dropInActivity, DropInResult dropInResult, int variant) {
        this.variant = variant;
        this.activity = dropInActivity;
        this.result = dropInResult;
    }

    @Override
    public final void onResult(String str, Exception exc) {
        DropInResult dropInResult = this.result;
        DropInActivity dropInActivity = this.activity;
        // Only variant 0 differs, and only on the failure path; both branches handle a non-null
        // string the same way.
        switch (this.variant) {
            case 0:
                if (str != null) {
                    dropInResult.a = str;
                    dropInActivity.k(dropInResult);
                } else {
                    // variant 0 also posts a follow-up for the activity before reporting the error
                    DropInState dropInState = dropInActivity.c;
                    MultiHolder multiHolder = new MultiHolder(dropInActivity, 14);
                    dropInState.handler.post(multiHolder);
                    dropInActivity.n(exc);
                }
                return;
            default:
                if (str != null) {
                    dropInResult.a = str;
                    dropInActivity.k(dropInResult);
                } else {
                    dropInActivity.n(exc);
                }
                return;
        }
    }
}
