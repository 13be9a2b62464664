/*
 * Routes a deferred-promise success value to one of six handlers, chosen by the type code fixed at
 * construction. Each branch casts the value to the type its handler expects.
 */
package unnamed;

import nz.co.garlerex.android.framework.service.responses.GetTicketsForBarcodeResponse;
import nz.co.garlerex.android.movie.abc.feature.splash.impl.InviteFriendHandlingServiceImpl;
import nz.co.garlerex.android.movie.abc.models.BookingTagInfo;
import nz.co.garlerex.android.movie.abc.ui.fragments.wizard.WizardSeatSelectionFragment;
import nz.co.garlerex.android.movie.abc.utils.RxHelperKt;
import nz.co.garlerex.android.movie.mobileApi.models.QueryPaymentParametersResponse;

import org.jdeferred.DoneCallback;

public final class DoneCallbackAdapter implements DoneCallback {
    public final int type;
    public final ApiRequest callback;

    public DoneCallbackAdapter(ApiRequest apiRequest, int i) {
        this.type = i;
        this.callback = apiRequest;
    }

    @Override // org.jdeferred.DoneCallback
    public final void onDone(Object obj) {
        // Codes 0 to 4 select the listed handlers. Any other code, 5 or negative alike, falls to
        // the seat-selection branch. A value of the wrong type for the chosen branch throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                // Code 0 passes the callback and tag info to a static handler instead of calling
                // onSuccess on it.
                InviteFriendHandlingServiceImpl.succeedTagInfo(this.callback, (BookingTagInfo) obj);
                return;
            case 1:
                this.callback.onSuccess((QueryPaymentParametersResponse) obj);
                return;
            case 2:
                this.callback.onSuccess((GetTicketsForBarcodeResponse) obj);
                return;
            case 3:
                RxHelperKt.onAsRxSuccess(this.callback, obj);
                return;
            case 4:
                RxHelperKt.onToRxSuccess(this.callback, obj);
                return;
            default:
                WizardSeatSelectionFragment.emitOrderSummaryResult(this.callback, (Boolean) obj);
                return;
        }
    }
}
