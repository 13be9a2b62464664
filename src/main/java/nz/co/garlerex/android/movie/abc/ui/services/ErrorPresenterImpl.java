/*
 * Shows errors in whichever activity the context provider reports as current. It can show short or
 * long toasts from text or string resources, an alert dialog with an OK button, and a
 * concession-failure dialog fragment. Every method returns without doing anything when there is no
 * current activity. Only the alert dialog is kept, in currentDialog, so that cancelCurrentDialog
 * can dismiss the most recent one. The formatted variant resolves its string first and then goes
 * through the short text toast.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import android.app.AlertDialog;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.feature.application.NavigationController;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.ConcessionFailedDialog;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.ConcessionFailedViewData;

public class ErrorPresenterImpl implements IErrorPresenter {
    private final NavigationController navigationController;
    private final IContextProvider contextProvider;

    /**
     * Holds the last dialog built by showErrorDialog; a new one replaces the reference without
     * dismissing the old one, and the reference is not cleared after dismissal.
     */
    private AlertDialog currentDialog;

    @Inject
    public ErrorPresenterImpl(NavigationController navigationController, IContextProvider contextProvider) {
        this.navigationController = navigationController;
        this.contextProvider = contextProvider;
    }

    @Override
    public void cancelCurrentDialog() {
        // Does nothing before the first showErrorDialog; after that it always targets the last
        // dialog shown, even if that dialog is already closed.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    @Override
    public void showConcessionFailedDialog(final List<ConcessionFailedViewData> failedItems) {
        if (contextProvider.getCurrentActivity() == null) {
            return;
        }
        // The concession dialog needs a support FragmentManager, so any other kind of activity
        // shows nothing.
        if (contextProvider.getCurrentActivity() instanceof FragmentActivity) {
            FragmentManager manager = ((FragmentActivity) contextProvider.getCurrentActivity())
                    .getSupportFragmentManager();
            ConcessionFailedDialog.Companion.show(manager, failedItems);
        }
    }

    @Override
    public void showError(CharSequence errorMessage) {
        if (contextProvider.getCurrentActivity() == null) {
            return;
        }

        Toast.makeText(contextProvider.getCurrentActivity(), errorMessage, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showErrorDialog(CharSequence errorMessage, final boolean showDefaultPageOnOk) {
        if (contextProvider.getCurrentActivity() == null) {
            return;
        }

        currentDialog = new AlertDialog.Builder(contextProvider.getCurrentActivity())
                .setMessage(errorMessage)
                .setPositiveButton(contextProvider.getCurrentActivity().getString(R.string.general_ok),
                        (dialog, which) -> {
                            // When showDefaultPageOnOk is false the button only closes the dialog,
                            // which AlertDialog does for any button press.
                            if (navigationController != null && showDefaultPageOnOk) {
                                navigationController.showDefaultPage(null);
                            }
                        })
                .create();
        currentDialog.show();
    }

    @Override
    public void showErrorLong(CharSequence errorMessage) {
        if (contextProvider.getCurrentActivity() == null) {
            return;
        }

        Toast.makeText(contextProvider.getCurrentActivity(), errorMessage, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void showError(@StringRes int resId) {
        if (contextProvider.getCurrentActivity() == null) {
            return;
        }

        // Toast resolves the resource id itself against the current activity's resources.
        Toast.makeText(contextProvider.getCurrentActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorLong(@StringRes int resId) {
        if (contextProvider.getCurrentActivity() == null) {
            return;
        }

        Toast.makeText(contextProvider.getCurrentActivity(), resId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showError(@StringRes int resId, Object... formatArgs) {
        if (contextProvider.getCurrentActivity() == null) {
            return;
        }

        // Formats with the activity's resources, e.g. a string "%1$d seats" with argument 3
        // becomes "3 seats", then shows it as a short toast; showError checks the activity again.
        showError(contextProvider.getCurrentActivity().getString(resId, formatArgs));
    }
}
