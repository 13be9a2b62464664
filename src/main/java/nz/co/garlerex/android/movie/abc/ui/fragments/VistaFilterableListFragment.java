package nz.co.garlerex.android.movie.abc.ui.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent;
import nz.co.garlerex.android.movie.abc.interfaces.IFilterableActions;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;

/**
 * A list that is filtered by the filter settings and by the search box. Subclasses annotate their
 * overrides of onFilterReady and onSearchTextChanged as bus subscribers.
 */
public abstract class VistaFilterableListFragment extends VistaListFragment<Object> {

    private static final String KEY_SEARCH_TEXT = "nz.co.garlerex.android.movie.SEARCH_TEXT";

    private IFilterableActions.IFiltersReadyListener filtersReadyListener;
    private boolean filtersReady;
    private String searchText;
    private String savedSearchText;

    public abstract FilterPageType getFilterPageType();

    public abstract void applyFilters();

    @Override
    @SuppressWarnings("rawtypes")
    public abstract void setFilters(List filters);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            savedSearchText = savedInstanceState.getString(KEY_SEARCH_TEXT);
            searchText = savedSearchText;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SEARCH_TEXT, searchText);
    }

    /**
     * The search text the screen had when its state was saved, or null on a fresh start.
     */
    public String getSavedSearchText() {
        return savedSearchText;
    }

    /**
     * The text now in the search box, or null when nothing was searched.
     */
    public String getSearchText() {
        return searchText;
    }

    public void setFiltersReadyListener(IFilterableActions.IFiltersReadyListener filtersReadyListener) {
        this.filtersReadyListener = filtersReadyListener;
        if (filtersReady && filtersReadyListener != null) {
            filtersReadyListener.onFiltersReady();
        }
    }

    public void onFilterReady(FilterReadyEvent event) {
        filtersReady = true;
        applyFilters();
        if (filtersReadyListener != null) {
            filtersReadyListener.onFiltersReady();
        }
    }

    public void onSearchTextChanged(SearchTextChangedEvent event) {
        searchText = event.getText();
        applyFilters();
    }
}
