/*
 * Binds a ControlView to a background drawable. applyStyle paints the drawable through ViewStyler
 * with the two given styles, and clearStyle removes it. Visibility goes to the view and enabled
 * state to its content view.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class ViewDrawableHolder implements ControlBinding {
    public final ControlView view;
    public final Drawable drawable;

    public ViewDrawableHolder(ControlView view, Drawable drawable) {
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public final void onStateChanged(LayoutState.Holder state) {
        // Only checks the state for null; a state change has no other effect here.
        NullChecks.checkNotNullParameter(state, "state");
    }

    @Override
    public final void applyStyle(ViewStyle pos, ViewStyle onLeftRight) {
        ViewStyler.applyBackground(this.view, this.drawable, pos, onLeftRight);
    }

    @Override
    public final void clearStyle() {
        ViewStyler.clearBackground(this.view);
    }

    @Override
    public final void setVisible(boolean visible) {
        // 0 and 8 are View.VISIBLE and View.GONE, so hiding the view also frees its layout space.
        int visibility = visible ? 0 : 8;
        this.view.setVisibility(visibility);
    }

    @Override
    public final void setEnabled(boolean enable) {
        // Enabled state goes to the content view, not to the outer view.
        ControlView.getContentView(this.view).setEnabled(enable);
    }
}
