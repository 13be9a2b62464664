/*
 * Adds a collapsing toolbar to the menu drawer activity. A CollapsingToolbarManager built over the
 * content view drives the toolbar; each fragment that declares a scroll mode applies it when
 * shown, and the mode is saved with the instance state and restored when the activity is
 * re-created. It also shows the filter button only for screens that supply a click listener. Until
 * createCollapsingToolbarMenuDrawer runs, getCollapsingToolbarManager returns null, fragment
 * changes leave the scroll mode alone and nothing is saved.
 */
package nz.co.garlerex.android.movie.abc.purchaseflow;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.CollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ICollapsingToolbarManager;
import nz.co.garlerex.android.movie.abc.feature.collapsingtoolbar.ToolbarScrollMode;
import nz.co.garlerex.android.movie.abc.feature.ratings.IRatingDataService;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;

/**
 * A menu drawer activity whose toolbar collapses over its content. The layout includes
 * layout_collapsing_toolbar; each screen shown sets the toolbar's scroll mode.
 */
public abstract class CollapsingToolbarMenuDrawerActivity extends MenuDrawerActivity
        implements ICollapsingToolbarManager.ICollapsingToolbarActivity, ICollapsingToolbarManager.ICollapsingToolbarPresenter {

    /**
     * Bundle key under which the scroll mode's enum name is saved.
     */
    private static final String STATE_TOOLBAR_SCROLL_MODE = "toolbarScrollMode";

    @Inject
    private Picasso picasso;

    @Inject
    private IRatingDataService ratingDataService;

    private CollapsingToolbarManager collapsingToolbarManager;

    /**
     * Builds the toolbar manager; call once the content view and the toolbar are set.
     */
    public void createCollapsingToolbarMenuDrawer(@Nullable Bundle savedInstanceState) {
        collapsingToolbarManager = new CollapsingToolbarManager(findViewById(android.R.id.content), getToolbarTextView(), picasso, ratingDataService);
        ToolbarScrollMode mode = ToolbarScrollMode.Default;
        // Restores the name written by onSaveInstanceState; valueOf needs that exact enum name.
        // With no saved state or no saved mode, Default is used.
        if (savedInstanceState != null && savedInstanceState.getString(STATE_TOOLBAR_SCROLL_MODE) != null) {
            mode = ToolbarScrollMode.valueOf(savedInstanceState.getString(STATE_TOOLBAR_SCROLL_MODE));
        }
        collapsingToolbarManager.setToolbarScrollMode(mode);
    }

    @Override
    public ICollapsingToolbarManager getCollapsingToolbarManager() {
        return collapsingToolbarManager;
    }

    @Override
    public void onFragmentChanged(Fragment fragment) {
        super.onFragmentChanged(fragment);
        // Fragments that declare no scroll mode keep the one already set.
        if (collapsingToolbarManager != null && fragment instanceof ICollapsingToolbarManager.ICollapsingToolbarFragment) {
            collapsingToolbarManager.setToolbarScrollMode(
                    ((ICollapsingToolbarManager.ICollapsingToolbarFragment) fragment).getToolbarScrollMode());
        }
        // The filter button shows on the screens that give it a listener.
        View filterButton = findViewById(R.id.filter_fab);
        if (filterButton != null) {
            // A fragment that is not IFilterableActions, or that returns a null listener, hides
            // the button; setting null also drops the previous screen's handler.
            View.OnClickListener listener = fragment instanceof IFilterableActions ? ((IFilterableActions) fragment).getOnClickListenerForFab() : null;
            filterButton.setOnClickListener(listener);
            filterButton.setVisibility(listener != null ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped when the manager was never built, so a later restore falls back to Default.
        if (collapsingToolbarManager != null) {
            outState.putString(STATE_TOOLBAR_SCROLL_MODE, collapsingToolbarManager.getToolbarScrollMode().name());
        }
    }
}
