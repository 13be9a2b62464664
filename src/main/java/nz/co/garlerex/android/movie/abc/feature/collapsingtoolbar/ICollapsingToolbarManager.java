package nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import nz.co.garlerex.android.movie.abc.models.Film;

/**
 * Controls the collapsing toolbar of an activity: its header image and titles, the view laid over
 * the header and the way it scrolls.
 */
public interface ICollapsingToolbarManager {

    ToolbarScrollMode getToolbarScrollMode();

    void setToolbarScrollMode(ToolbarScrollMode toolbarScrollMode);

    boolean getToolbarTitleTextViewVisibility();

    void setToolbarTitleTextViewVisibility(boolean visible);

    void setTitle(@Nullable CharSequence title);

    void setSubtitle(@Nullable CharSequence subtitle);

    /**
     * Loads the header image, trying the fallback when the first image fails; with neither the
     * placeholder shows.
     */
    void setHeaderImageUrl(@Nullable String url, @Nullable String fallbackUrl);

    /**
     * The activity whose toolbar this is.
     */
    Context getContext();

    @Nullable
    View getOverlayView();

    /**
     * Replaces the view laid over the header; null removes it.
     */
    void setOverlayView(@Nullable View overlayView);

    /**
     * Grows the expanded header by the given pixels, for an overlay taller than the standard
     * header; 0 or less restores the standard height.
     */
    void setExtraExpandedHeight(int extraHeight);

    /**
     * Shows the like and dislike buttons for the film's trailer over the header.
     */
    void showThumbsUpDownView(Film film);

    /**
     * Clears the header back to a plain collapsed toolbar.
     */
    void reset();

    interface ICollapsingToolbarFragment {
        ToolbarScrollMode getToolbarScrollMode();

        boolean saveScrollStateOnPause();

        boolean restoreScrollStateOnResume();
    }

    interface ICollapsingToolbarManagerProvider {
        ICollapsingToolbarManager getCollapsingToolbarManagerForCurrentActivity();
    }

    interface ICollapsingToolbarActivity {
        ICollapsingToolbarManager getCollapsingToolbarManager();
    }

    interface ICollapsingToolbarPresenter {
        ICollapsingToolbarManager getCollapsingToolbarManager();
    }
}
