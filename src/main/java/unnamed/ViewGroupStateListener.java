/*
 * Passes component callbacks to a ControlLayout: bounds changes re-apply a padded background,
 * visibility switches between VISIBLE and GONE, and enabled state is stored and pushed to each
 * direct child. State changes are ignored.
 */
package unnamed;

import android.view.View;

public final class ViewGroupStateListener implements ComponentViewListener {
    public final ControlLayout view;

    public ViewGroupStateListener(ControlLayout view) {
        this.view = view;
    }

    @Override
    public final void onStateChanged(LayoutState.Holder state) {
    }

    @Override
    public final void onBoundsChanged(Bounds targetBounds, Bounds nestedBounds) {
        ViewStyleUtils.applyPaddedBackground(view, null, targetBounds, nestedBounds);
    }

    @Override
    public final void setVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden layout also gives up its space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        ControlLayout layout = this.view;
        // The flag is stored on the layout itself as well as sent to its children.
        layout.enabled = enabled;

        int childCount = layout.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View child = layout.getChildAt(index);
            // Only direct children are updated; deeper descendants keep their own state.
            child.setEnabled(enabled);
        }

    }
}
