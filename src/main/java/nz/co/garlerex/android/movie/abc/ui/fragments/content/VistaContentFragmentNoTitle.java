/*
 * Base class like VistaContentFragment that inflates the same fragment_content layout, without the
 * error dialog helper or the stop-time snackbar dismissal. On each resume, a subclass that
 * implements ChangesLoginState sets the login controller's current state to the value of its
 * getNewState.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.login.ChangesLoginState;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;

public class VistaContentFragmentNoTitle extends VistaBusFragment {

    @Inject
    private LoginStateController mLoginStateController;

    @Inject
    private ISnackbarPresenter mSnackbarPresenter;

    public VistaContentFragmentNoTitle() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        //If the fragment changes the login state, apply its new state.
        if (this instanceof ChangesLoginState) {
            // For example, a subclass returning LOGIN_ATTEMPT sets the controller to LOGIN_ATTEMPT
            // each time it resumes.
            mLoginStateController.setCurrent(((ChangesLoginState) this).getNewState());
        }
    }

    /**
     * Returns false, so the back press is not consumed here.
     */
    public boolean onBackPressed() {
        return false;
    }

}
