/*
 * Shows the loyalty login screen inside the shared content container and sets the loyalty login
 * title on each resume. It reports LOGIN_ATTEMPT as the login state it leads to. Leaving with back
 * while no member is logged in resets the login state to NOT_LOGGED_IN.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.db.loyalty.LoyaltyMemberStorage;
import nz.co.garlerex.android.movie.abc.feature.login.ChangesLoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.feature.loyalty.login.LoyaltyLoginFragment;
import nz.co.garlerex.android.movie.abc.feature.title.ITitleManager;

/**
 * Shows the loyalty login fragment
 */
public class LoyaltyLoginContentFragment extends VistaContentFragment implements ChangesLoginState {

    public static final String TAG = "tag_Loyalty_Login_Content_Fragment";
    @Inject
    private LoginStateController mLoginStateController;
    @Inject
    private LoyaltyMemberStorage mLoyaltyMemberStorage;
    @Inject
    private ITitleManager titleManager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // On recreation the child fragment manager restores the login fragment itself, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Replace clears whatever the container held and tags the child for later lookup.
            transaction.replace(R.id.fragment_content_container, LoyaltyLoginFragment.Companion.newInstance(), TAG);
            transaction.commit();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        titleManager.displayTitle(R.string.menu_heading_loyalty_login);
    }

    @Override
    public LoginState getNewState() {
        // Returned through ChangesLoginState so the login controller knows this screen represents
        // a login attempt.
        return LoginState.LOGIN_ATTEMPT;
    }

    @Override
    public boolean onBackPressed() {
        // Backing out without a completed login drops the attempt state; a logged-in member keeps
        // the current state.
        if (!mLoyaltyMemberStorage.isMemberLoggedIn()) {
            mLoginStateController.setCurrent(LoginState.NOT_LOGGED_IN);
        }
        // The base class returns false, so the back press still falls through to the caller's own
        // handling.
        return super.onBackPressed();
    }
}
