/*
 * Shows snackbars on the main content view found by IContentViewProvider and tracks each one still
 * on screen in visibleSnackbars. This lets them all be closed together, or closed when a touch
 * lands outside them. Each snackbar shown gets the shared dismiss callback, which removes it from
 * the set when it is dismissed in any other way. Overloads without a context use the current
 * activity and skip when it has no view; overloads with a context skip only on a null context.
 * Text-only snackbars are short, and those with an action are long.
 */
package nz.co.garlerex.android.movie.abc.ui.services;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.feature.application.StringResources;

public class SnackbarPresenterImpl implements ISnackbarPresenter {
    private final IContentViewProvider contentViewProvider;
    private final StringResources stringResources;
    /**
     * Snackbars on screen; entries leave through onDismissCallback, or when this class dismisses
     * them itself.
     */
    private final Set<Snackbar> visibleSnackbars;

    @Inject
    public SnackbarPresenterImpl(IContentViewProvider contentViewProvider,
                                 StringResources stringResources) {
        this.contentViewProvider = contentViewProvider;
        this.stringResources = stringResources;
        this.visibleSnackbars = new HashSet<>();
    }

    /**
     * Shared by every snackbar, it keeps the set in step with dismissals this class did not start,
     * such as timeouts or swipes.
     */
    private final Snackbar.Callback onDismissCallback = new Snackbar.Callback() {
        @Override
        public void onDismissed(Snackbar snackbar, int event) {
            visibleSnackbars.remove(snackbar);
        }
    };

    private void dismissSnackbar(Snackbar snackbar) {
        if (snackbar != null) {
            // The callback is detached first so it will not also touch the set; callers remove the
            // entry themselves, through clear or iter.remove.
            snackbar.setCallback(null);
            snackbar.dismiss();
        }
    }

    @Override
    public void dismissAll() {
        Iterator<Snackbar> iter = visibleSnackbars.iterator();

        while (iter.hasNext()) {
            Snackbar snackbar = iter.next();
            dismissSnackbar(snackbar);
        }

        // The set is cleared after the loop rather than during it, because removing from a HashSet
        // while iterating it with next throws ConcurrentModificationException.
        visibleSnackbars.clear();
    }

    @Override
    public void dismissIfOutsideMotionEvent(MotionEvent motionEvent) {
        Iterator<Snackbar> iter = visibleSnackbars.iterator();

        while (iter.hasNext()) {
            Snackbar snackbar = iter.next();
            // Compares the bar's visible bounds with the touch's raw point, e.g. a bar spanning y
            // 1700 to 1800 is dismissed by a touch at y 900 but kept for one at y 1750.
            Rect outRect = new Rect();
            snackbar.getView().getGlobalVisibleRect(outRect);

            if (!outRect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                dismissSnackbar(snackbar);
                // Removing through the iterator is the way to drop entries during this loop
                // without ConcurrentModificationException.
                iter.remove();
            }
        }
    }

    @Override
    public void showSnackbar(String message) {
        // A null view means there is no current activity or it has no content view, so nothing is
        // shown.
        if (contentViewProvider.getMainContentView() == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(contentViewProvider.getMainContentView(), message, Snackbar.LENGTH_SHORT);
        snackbar.setCallback(onDismissCallback);
        visibleSnackbars.add(snackbar);
        snackbar.show();
    }

    @Override
    public void showSnackbar(Context context, String message) {
        if (context == null) {
            return;
        }

        // Resolves the parent view from the given context instead of the current activity, using
        // ContentViewProvider's IContentView, root and content lookup.
        Snackbar snackbar = Snackbar.make(contentViewProvider.getMainContentView(context), message, Snackbar.LENGTH_SHORT);
        snackbar.setCallback(onDismissCallback);
        visibleSnackbars.add(snackbar);
        snackbar.show();
    }

    @Override
    public void showSnackbar(@StringRes int messageTextResId, @StringRes int textLabelResId, @NonNull View.OnClickListener onClickListener) {
        // Resolves the message resource to text and reuses the string overload, so the same
        // null-view check applies.
        showSnackbar(stringResources.getString(messageTextResId), textLabelResId, onClickListener);
    }

    @Override
    public void showSnackbar(String messageText, @StringRes int textLabelResId, @NonNull View.OnClickListener onClickListener) {
        if (contentViewProvider.getMainContentView() == null) {
            return;
        }

        Snackbar snackbar = Snackbar.make(contentViewProvider.getMainContentView(), messageText, Snackbar.LENGTH_LONG);
        // The action label stays a resource id for Snackbar to resolve; pressing the action
        // dismisses the bar, which fires the callback and removes it from the set.
        snackbar.setAction(textLabelResId, onClickListener);
        snackbar.setCallback(onDismissCallback);
        visibleSnackbars.add(snackbar);
        snackbar.show();
    }

    @Override
    public void showSnackbar(Context context, String messageText, @StringRes int textLabelResId, @NonNull View.OnClickListener onClickListener) {
        if (context == null) {
            return;
        }

        // Same as the string overload above, but anchored to the view of the given context.
        Snackbar snackbar = Snackbar.make(contentViewProvider.getMainContentView(context), messageText, Snackbar.LENGTH_LONG);
        snackbar.setAction(textLabelResId, onClickListener);
        snackbar.setCallback(onDismissCallback);
        visibleSnackbars.add(snackbar);
        snackbar.show();
    }
}
