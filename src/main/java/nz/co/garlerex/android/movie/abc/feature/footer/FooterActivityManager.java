/*
 * Fills or clears a footer container in a given activity, looked up by id on every call so that
 * one singleton serves any activity. displayFooter empties the container and asks the footer for
 * its view; only after the view is added and shown does it call onCreateFooter with the container.
 * A null view leaves the container hidden.
 */
package nz.co.garlerex.android.movie.abc.feature.footer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;
import javax.inject.Singleton;

import nz.co.garlerex.android.movie.abc.R;

/**
 * Places footer content in the footer container (activity_footer_container) of the current activity. An
 * activity without that container shows no footer.
 */
@Singleton
public class FooterActivityManager implements IFooterActivityManager {

    @Inject
    public FooterActivityManager() {
    }

    @Override
    public void displayFooter(Activity activity, IFooter footer, boolean compact) {
        ViewGroup container = findFooterContainer(activity);
        if (container == null) {
            return;
        }
        // Emptied first so a second display does not stack content; if the footer then gives no
        // view, the old content is gone too.
        container.removeAllViews();
        View content = footer.getFooterContent(LayoutInflater.from(activity));
        if (content == null) {
            container.setVisibility(View.GONE);
            return;
        }
        // compact means no padding; otherwise half the default space on every side.
        int padding = compact ? 0 : activity.getResources().getDimensionPixelSize(R.dimen.default_space_x0_5);
        container.setPadding(padding, padding, padding, padding);
        container.addView(content);
        container.setVisibility(View.VISIBLE);
        footer.onCreateFooter(container);
    }

    @Override
    public void clearFooter(Activity activity) {
        ViewGroup container = findFooterContainer(activity);
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    private static ViewGroup findFooterContainer(Activity activity) {
        // A null activity counts as one without a container, so both public methods then do
        // nothing.
        if (activity == null) {
            return null;
        }
        return activity.findViewById(R.id.activity_footer_container);
    }
}
