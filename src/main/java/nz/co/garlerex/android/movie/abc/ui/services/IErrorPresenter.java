/*
 * Declares the ways an error reaches the user. These are a short or long message from text or a
 * string resource, a formatted resource message, a dialog that can go back to the default page on
 * OK, a dialog listing failed concessions, and cancelling the current dialog.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import androidx.annotation.StringRes;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.ConcessionFailedViewData;

/**
 * Shows errors to the user on the current screen.
 */
public interface IErrorPresenter {
    void cancelCurrentDialog();

    void showConcessionFailedDialog(List<ConcessionFailedViewData> failedItems);

    void showError(CharSequence errorMessage);

    void showErrorDialog(CharSequence errorMessage, boolean showDefaultPageOnOk);

    void showErrorLong(CharSequence errorMessage);

    void showError(@StringRes int resId);

    void showErrorLong(@StringRes int resId);

    void showError(@StringRes int resId, Object... formatArgs);
}
