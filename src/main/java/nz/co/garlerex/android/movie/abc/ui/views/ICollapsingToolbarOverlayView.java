package nz.co.garlerex.android.movie.abc.ui.views;

import com.google.android.material.appbar.AppBarLayout;

/**
 * A view laid over the expanded collapsing toolbar; it follows the toolbar's offset as it collapses.
 */
public interface ICollapsingToolbarOverlayView extends AppBarLayout.OnOffsetChangedListener {

    /**
     * The last vertical offset of the toolbar, 0 when fully expanded.
     */
    int getCollapsingToolbarOffset();

    int getDetailContentContainerHeight();

    interface IOnSizeChangedListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
