/*
 * Routes a view click to one of two fragment click handlers, chosen by the integer given at
 * construction, and casts the stored fragment to the type that handler expects.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components.films;

import android.view.View;

import androidx.fragment.app.Fragment;

public final class FilmsClickListener implements View.OnClickListener {
    // Selects which fragment's click handler runs.
    public final int id;
    public final Fragment fragment;

    public FilmsClickListener(Fragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.id;
        // Only id 0 takes the coming-soon branch. Any other value takes the now-showing branch, so
        // the fragment must then be a NowShowingFilmsFragment or the cast throws
        // ClassCastException.
        if (i == 0) {
            ComingSoonFilmsFragment$onCreateView$2.onClick((ComingSoonFilmsFragment) this.fragment, view);
        } else {
            NowShowingFilmsFragment$onCreateView$6.onClick((NowShowingFilmsFragment) this.fragment, view);
        }
    }
}
