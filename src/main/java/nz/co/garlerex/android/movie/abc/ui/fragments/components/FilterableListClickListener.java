/*
 * Routes a click to one of two retry handlers, chosen by the kind given at construction, and casts
 * the stored fragment to the type that handler needs.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.view.View;

import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFilterableListFragment;

public final class FilterableListClickListener implements View.OnClickListener {

	public FilterableListClickListener(final VistaFilterableListFragment fragment, final int kind) {

		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View view) {

		// Kind 0 needs a WizardCinemaListComponent. Any other kind needs a
		// WizardFilmListComponent. A mismatched pair throws ClassCastException on click.
		switch (kind) {
			case 0:
				WizardCinemaListComponent$onStart$4.retryLoadData(((WizardCinemaListComponent)fragment), view);
				break;
			default:
				WizardFilmListComponent$onStart$4.onRetryClick(((WizardFilmListComponent) fragment), view);
				break;
		}
	}

	public final int kind;
	public final VistaFilterableListFragment fragment;
}
