/*
 * Applies selection, checked and enabled events to a CardPanelView: a change of mode restyles its
 * padded background, the checked state shows or hides it, and enabled is copied through.
 */
package unnamed;

public final class CardViewBinder implements ToggleListener {
    public boolean attached;

    public final CardPanelView view;

    public CardViewBinder(CardPanelView view) {
        this.view = view;
    }

    @Override
    public final void onItemClick(SelectionState.Holder holder) {
        // Only rejects a null holder; a click changes nothing.
        Checks.requireParameter(holder, "state");
    }

    @Override
    public final void onSelectionChanged(ViewMode old, ViewMode selected) {
        ViewStyleUtils.applyPaddedBackground(this.view, null, old, selected);
    }

    @Override
    public final void onCheckedChanged(boolean isChecked) {
        if(isChecked) {
            // 0 shows the view and 8 hides it without keeping its layout space, matching Android's
            // VISIBLE and GONE.
            this.view.setVisibility(0);
        }
        else {
            this.view.setVisibility(8);
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.view.setEnabled(enabled);
    }
}
