/*
 * Base class for the content screens: it inflates the shared fragment_content layout and reports
 * itself to the login state controller on every resume. It dismisses all snackbars on stop and
 * offers a helper that shows an error dialog from a string resource. Its back handling returns
 * false, so subclasses override onBackPressed to handle back themselves.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.content;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.login.LoginStateController;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaBusFragment;
import nz.co.garlerex.android.movie.abc.ui.services.IErrorPresenter;
import nz.co.garlerex.android.movie.abc.ui.services.ISnackbarPresenter;

public class VistaContentFragment extends VistaBusFragment implements IBackNavigationFragment {

    @Inject
    private LoginStateController mLoginStateController;

    @Inject
    private ISnackbarPresenter mSnackbarPresenter;

    @Inject
    private IErrorPresenter mErrorPresenter;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
            // Runs on every resume, including returns from the background, so the controller sees
            // this screen each time it becomes active.
            mLoginStateController.onFragmentPushed(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismissing on stop keeps snackbars from this screen from showing over the next one.
        mSnackbarPresenter.dismissAll();
    }

    /**
     * Shows the message in an error dialog; closing it leaves the screen as it is.
     */
    protected void showErrorDialog(@StringRes int messageId) {
        mErrorPresenter.showErrorDialog(getString(messageId), false);
    }

    @Override
    public boolean onBackPressed() {
        // False means the press is not consumed and the caller handles back itself.
        return false;
    }

}
