/*
 * Shows the loyalty details screen inside the shared content container and shows the app name as
 * the title on each resume. The details fragment is added only on first creation; after recreation
 * the child fragment manager restores it.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.VistaApplication;
import nz.co.garlerex.android.movie.abc.feature.loyalty.loyaltydetails.LoyaltyDetailsFragment;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;

public class LoyaltyMemberContentFragment extends VistaContentFragment {
    private static final String TAG = "LoyaltyMemberContentFragment";
    @Inject
    private VistaApplication vistaApplication;
    @Inject
    private ITitleManager titleManager;

    /**
     * Takes no arguments, so it is equivalent to calling the constructor.
     */
    public static LoyaltyMemberContentFragment newInstance() {
        final LoyaltyMemberContentFragment fragment = new LoyaltyMemberContentFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null bundle means the child fragment manager already restored the details
        // fragment.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fragment_content_container, new LoyaltyDetailsFragment(), TAG);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the app name rather than a section heading as the title.
        titleManager.displayTitle(R.string.app_name);
    }
}
