package nz.co.garlerex.android.movie.abc.feature.ticketingflow.customer;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

public final class EditCustomerDetailFragment extends CustomerDetailFragment {
    public EditCustomerDetailFragment() {
    }

    /**
     * The stored details open in the form, filled, rather than as the summary with its edit action.
     */
    @Override
    public void onResume() {
        super.onResume();
        getViewModel().setInEditMode(false);
    }

    /**
     * Sets RESULT_OK (-1) on the host activity and closes it instead of advancing the flow. Throws
     * if the fragment is detached.
     */
    @Override
    public void onCustomerDetailSaved() {
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        activity.setResult(-1);
        Activity activity1 = getActivity();

        Intrinsics.checkNotNull(activity1);
        activity1.finish();
    }
}
