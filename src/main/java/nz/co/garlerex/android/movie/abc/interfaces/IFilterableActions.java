package nz.co.garlerex.android.movie.abc.interfaces;

import android.view.View;

import nz.co.garlerex.android.movie.abc.models.FilterPageType;

/**
 * A screen whose content can be filtered from the filter settings page.
 */
public interface IFilterableActions {

    void setFiltersReadyListener(IFiltersReadyListener listener);

    FilterPageType getFilterPageType();

    View.OnClickListener getOnClickListenerForFab();

    interface IFiltersReadyListener {

        void onFiltersReady();
    }
}
