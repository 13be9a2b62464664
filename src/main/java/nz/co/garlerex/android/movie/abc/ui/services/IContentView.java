package nz.co.garlerex.android.movie.abc.ui.services;

import android.view.View;

/**
 * A screen that names the view transient UI such as snackbars attaches to.
 */
public interface IContentView {
    View getMainContentView();
}
