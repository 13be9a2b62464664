package nz.co.garlerex.android.movie.abc.ui.services;

import android.content.Context;
import android.view.View;

/**
 * Finds the content view of the current screen, or of a given one.
 */
public interface IContentViewProvider extends IContentView {
    View getMainContentView(Context context);
}
