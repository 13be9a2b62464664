/*
 * Forwards a click, with the clicked view, to the about fragment's licenses-label handler.
 */
package unnamed;

import android.view.View;

import nz.co.garlerex.android.movie.abc.ui.fragments.content.AboutContentFragment;

/**
 * Clicks on a fragment's views, handed to the fragment's click handler.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final AboutContentFragment fragment;
    public final int kind;

    public FragmentClickListener(AboutContentFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The handler is static, so the fragment has to be passed to it explicitly.
        AboutContentFragment.onLicensesLabelClick(this.fragment, view);
    }
}
