/*
 * Declares how snackbars are shown and removed. A snackbar carries plain text or a string
 * resource, optionally with an action label and click listener. It goes on the current screen or
 * against a given context. Snackbars can all be dismissed at once, or dismissed in response to a
 * touch event.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Shows snackbars on the current screen and dismisses them.
 */
public interface ISnackbarPresenter {
    void dismissAll();

    void dismissIfOutsideMotionEvent(MotionEvent motionEvent);

    void showSnackbar(String message);

    void showSnackbar(Context context, String message);

    void showSnackbar(@StringRes int messageTextResId, @StringRes int textLabelResId, @NonNull View.OnClickListener onClickListener);

    void showSnackbar(String messageText, @StringRes int textLabelResId, @NonNull View.OnClickListener onClickListener);

    void showSnackbar(Context context, String messageText, @StringRes int textLabelResId, @NonNull View.OnClickListener onClickListener);
}
