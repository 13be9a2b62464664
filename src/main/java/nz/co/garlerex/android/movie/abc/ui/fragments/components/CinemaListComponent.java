/*
 * Builds a new CinemaListAdapterMaterialDesign each time the view is created and hands it to the
 * base list. Listeners and filter predicates live on the fragment, so they outlast view rebuilds
 * and are reapplied to each new adapter. applyFilters merges the stored predicates with a search
 * predicate, and the bus events handled by the superclass run it again.
 */
package nz.co.garlerex.android.movie.abc.ui.fragments.components;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.common.base.Predicate;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.adapters.CinemaListAdapterMaterialDesign;
import nz.co.garlerex.android.movie.abc.appservice.CinemaPickerSearchFilter;
import nz.co.garlerex.android.movie.abc.eventbus.events.FilterReadyEvent;
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent;
import nz.co.garlerex.android.movie.abc.interfaces.Callable;
import nz.co.garlerex.android.movie.abc.models.Cinema;
import nz.co.garlerex.android.movie.abc.models.FilterPageType;
import nz.co.garlerex.android.movie.abc.ui.fragments.OnItemClickedListener;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFilterableListFragment;
import nz.co.garlerex.android.movie.abc.ui.views.ViewUtils;

/**
 * The list of cinemas, favourites first, with pull-to-refresh; the search box narrows it by name
 * and address.
 */
public class CinemaListComponent extends VistaFilterableListFragment {

    private static final String ARG_FILTER_PAGE_TYPE = "nz.co.garlerex.android.movie.FILTER_PAGE_TYPE";
    private static final String ARG_TICKETING_WIZARD = "nz.co.garlerex.android.movie.TICKETING_WIZARD";

    @Inject
    private CinemaPickerSearchFilter searchFilter;

    private CinemaListAdapterMaterialDesign adapter;
    private OnItemClickedListener<Cinema> onItemClickedListener;
    private Callable<Void, Void> onBarcodeClickedListener;
    private List<Predicate> filters = new ArrayList<>();

    public static CinemaListComponent newInstance(FilterPageType filterPageType, boolean isTicketingWizard) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_FILTER_PAGE_TYPE, filterPageType);
        args.putBoolean(ARG_TICKETING_WIZARD, isTicketingWizard);
        CinemaListComponent fragment = new CinemaListComponent();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        SwipeRefreshLayout swipeRefreshLayout = view.findViewById(R.id.list_swipeRefreshLayout);
        ViewUtils.applyTheme(swipeRefreshLayout, getActivity());
        // The adapter gets the empty-view container and the refresh layout, and also acts as the
        // refresh listener, so a pull-down calls into it.
        adapter = new CinemaListAdapterMaterialDesign(requireActivity(), getEmptyViewContainer(), swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(adapter);
        // Listeners set before the view existed are applied to this new adapter.
        if (onItemClickedListener != null) {
            adapter.setOnItemClickedListener(onItemClickedListener);
        }
        if (onBarcodeClickedListener != null) {
            adapter.setOnBarcodeClickedListener(onBarcodeClickedListener);
        }
        setListAdapter(adapter);
        // Stored filters and any search text restored in onCreate reach the adapter before it
        // starts loading.
        applyFilters();
        adapter.populateAdapterFromDataProvider();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The adapter listens to the bus only between onStart and onStop, mirroring the fragment's
        // own registration in the superclass.
        getBus().register(adapter);
    }

    @Override
    public void onStop() {
        getBus().unregister(adapter);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Without the reference, applyFilters returns early and getItem returns null until
        // onCreateView builds a new adapter.
        adapter = null;
        super.onDestroyView();
    }

    @Override
    public int getListLayout() {
        return R.layout.list_base_pulltoreload;
    }

    @Override
    public String getContentDescription() {
        return "Cinemas List";
    }

    @Override
    public FilterPageType getFilterPageType() {
        // Missing arguments or a missing type fall back to RegionOnly.
        FilterPageType type = getArguments() == null ? null : (FilterPageType) getArguments().getSerializable(ARG_FILTER_PAGE_TYPE);
        return type == null ? FilterPageType.RegionOnly : type;
    }

    /**
     * Whether the list starts a ticket purchase; a cinema picked then opens its sessions.
     */
    public boolean isTicketingWizard() {
        return getArguments() != null && getArguments().getBoolean(ARG_TICKETING_WIZARD, false);
    }

    @Override
    public Cinema getItem(int position) {
        Object item = adapter == null ? null : adapter.getObject(position);
        // Null when there is no adapter or the object at position is not a Cinema.
        return item instanceof Cinema ? (Cinema) item : null;
    }

    @Override
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setFilters(List filters) {
        // Copies the list, so later edits to the caller's list do not change filtering; null
        // clears all filters.
        this.filters = filters == null ? new ArrayList<>() : new ArrayList<>(filters);
        applyFilters();
    }

    /**
     * The given filters, and the search text matched against each cinema's name and address.
     */
    @Override
    public void applyFilters() {
        // With no view there is no adapter; stored filters are applied later from onCreateView.
        if (adapter == null) {
            return;
        }
        // A fresh list each call, so search predicates never accumulate in the stored filters.
        List<Predicate> allFilters = new ArrayList<>(filters);
        final String searchText = getSearchText();
        // Null or whitespace-only text adds no predicate: "  " leaves only the stored filters,
        // while "mall" also keeps just the cinemas the search filter matches.
        if (searchText != null && !searchText.trim().isEmpty()) {
            // Captures this call's text; a null cinema never matches.
            allFilters.add((Predicate<Cinema>) cinema -> cinema != null && searchFilter.doesCinemaMatchSearchQuery(cinema, searchText));
        }
        adapter.setFilter(allFilters);
    }

    public void setOnItemClickedListener(OnItemClickedListener<Cinema> onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
        if (adapter != null) {
            adapter.setOnItemClickedListener(onItemClickedListener);
        }
    }

    public void setOnBarcodeClickedListener(Callable<Void, Void> onBarcodeClickedListener) {
        this.onBarcodeClickedListener = onBarcodeClickedListener;
        if (adapter != null) {
            adapter.setOnBarcodeClickedListener(onBarcodeClickedListener);
        }
    }

    /**
     * These overrides only carry the Subscribe marks for the bus; the superclass records the state
     * and runs applyFilters again.
     */
    @Subscribe
    @Override
    public void onFilterReady(FilterReadyEvent event) {
        super.onFilterReady(event);
    }

    @Subscribe
    @Override
    public void onSearchTextChanged(SearchTextChangedEvent event) {
        super.onSearchTextChanged(event);
    }
}
