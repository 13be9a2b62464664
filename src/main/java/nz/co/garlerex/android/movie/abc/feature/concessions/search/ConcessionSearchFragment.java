/*
 * Shows concession search results in a list and drives the search flow. Typing or tapping the edit
 * text shows history and suggestion items. Submitting text or tapping an item records the text in
 * search history, logs analytics and reloads results from the search service. Tapping a result
 * does one of three things: it explains selling-time limits, warns about loyalty-only items, or
 * opens the concession popup for adding. Bus events and search manager callbacks only arrive
 * between onResume and onPause.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.alerts.AlertManager;
import nz.co.garlerex.android.movie.abc.alerts.AlertType;
import nz.co.garlerex.android.movie.abc.analytics.IAnalyticsService;
import nz.co.garlerex.android.movie.abc.analytics.VistaAnalytics_ViewModelExtensionsKt;
import nz.co.garlerex.android.movie.abc.appservice.ConcessionsService;
import nz.co.garlerex.android.movie.abc.appservice.IBusinessCalendar;
import nz.co.garlerex.android.movie.abc.appservice.LoyaltyService;
import nz.co.garlerex.android.movie.abc.dependencyinjection.Injection;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.SearchTextChangedEvent;
import nz.co.garlerex.android.movie.abc.feature.application.StringResources;
import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionPopupActivity;
import nz.co.garlerex.android.movie.abc.feature.concessions.PurchasableConcession;
import nz.co.garlerex.android.movie.abc.feature.concessions.selection.IConcessionSearchScreens;
import nz.co.garlerex.android.movie.abc.feature.concessions.sellinglimits.SellingTimeDialog;
import nz.co.garlerex.android.movie.abc.search.HistoricalSearchModel;
import nz.co.garlerex.android.movie.abc.search.IHistoricalSearchService;
import nz.co.garlerex.android.movie.abc.search.ISearchCallbacks;
import nz.co.garlerex.android.movie.abc.search.ISearchManager;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;
import nz.co.garlerex.android.movie.abc.ui.fragments.VistaFragment;
import nz.co.garlerex.android.movie.abc.utils.KeyboardUtils;

import timber.log.Timber;
import com.squareup.otto.Subscribe;

public class ConcessionSearchFragment extends VistaFragment implements ISearchCallbacks, ConcessionSearchResultClickListener {

    /**
     * Delay in milliseconds between a row tap, which first hides the keyboard, and opening the
     * concession popup.
     */
    private static final int POST_DELAYED_TIME_IN_MILLIS = 50;

    /**
     * Created in onCreateView and refreshed by onActivityResult when the popup returns.
     */
    private ConcessionSearchResultAdapter concessionSearchResultAdapter;

    /**
     * Set by the host through setConcessionSearchScreens; onSearchClosed calls it, so it must be
     * set before the search can close.
     */
    private IConcessionSearchScreens concessionSearchScreens;

    @Inject
    @Named("concession_search_suggestion")
    private ISearchSuggestionService searchSuggestionService;
    @Inject
    private ConcessionsService concessionsService;

    @Inject
    private ISearchManager searchManager;

    @Inject
    private BusInterface bus;

    @Inject
    private IHistoricalSearchService historicalSearchService;

    @Inject
    private ConcessionsSearchViewModel viewModel;

    @Inject
    private IConcessionSearchService concessionSearchService;

    @Inject
    private ISearchHistorySuggestionService concessionSearchHistorySuggestionService;

    @Inject
    public IAnalyticsService analyticsService;
    @Inject
    private IBusinessCalendar businessCalendar;
    @Inject
    private LoyaltyService loyaltyService;
    @Inject
    private StringResources stringResources;
    @Inject
    private AlertManager alertManager;

    public ConcessionSearchFragment() {
        // Fields are injected in the constructor, before any lifecycle callback uses them.
        Injection.getInjector().injectMembers(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // 2001 is the request code that onRowTapped passes to startForAdding, so only the
            // popup's return is handled here; other codes are ignored.
            case 2001:
                // Return from the concession popup: restart the search animation
                // and refresh the result rows.
                searchManager.openAnimating();
                concessionSearchResultAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_concession_search, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        ViewGroup emptyView = view.findViewById(R.id.list_empty_container);

        // The adapter shares the injected view model, whose searchResultRows applySearchResults
        // replaces, and reports row taps back to this fragment.
        concessionSearchResultAdapter = new ConcessionSearchResultAdapter(getContext(), emptyView, viewModel, this);
        recyclerView.setAdapter(concessionSearchResultAdapter);

        return view;
    }

    @Override
    public void onEditTextClick() {
        // Show the history
        showHistoricalAndSuggestionItems();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so text change events and search callbacks stop
        // while the fragment is paused.
        bus.unregister(this);
        searchManager.removeAllListeners();
    }

    @Override
    public void onResume() {
        super.onResume();

        bus.register(this);
        // Results are reloaded on every resume, not only when a search is submitted.
        loadSearchResults();
        searchManager.setListener(this);
    }

    @Override
    public void onRowTapped(ConcessionSearchResultModel item) {
        KeyboardUtils.hideKeyboard(ConcessionSearchFragment.this);

        // Restricted items take priority: even when also available, they only show the
        // selling-time dialog. An item that is neither restricted nor available does nothing.
        if(item.isConcessionRestricted().get()) {
            PurchasableConcession concession = item.getConcession();
            SellingTimeDialog.Companion.show(getChildFragmentManager(),
                    concession.getDescription(),
                    concession.availabilityByDays(businessCalendar, stringResources));
        } else if(item.isConcessionAvailable().get()) {
            // Loyalty-restricted items need a logged-in member; otherwise an alert is shown
            // instead of the popup.
            if(item.getConcession().isRestrictToLoyalty() && !loyaltyService.isMemberLoggedIn()) {
                alertManager.showAlertDialog(getContext(), AlertType.BUCKET_A, R.string.concession_loyalty_restricted_item_message);
            } else {
                // Open the concession popup for adding after a short delay
                new Handler().postDelayed(() -> ConcessionPopupActivity.Companion.startForAdding(item.getConcession(),
                        this, 2001), POST_DELAYED_TIME_IN_MILLIS);
            }
        }
    }

    @Override
    public void onSearchClosed() {
        // Show the normal concession items grid
        concessionSearchScreens.showConcessionGrid();
    }

    @Override
    public void onSearchItemClick(SearchItem searchItem) {
        String searchItemText = searchItem.getText().toString();
        Timber.d("onSearchItemClick --> searchItemText: %s", searchItemText);
        // A tapped history or suggestion item runs the same search path as a submitted query.
        performSearch(searchItemText);
    }

    @Subscribe
    public void onSearchTextChangedEvent(SearchTextChangedEvent event) {
        // Each text change refreshes the history and suggestion lists.
        showHistoricalAndSuggestionItems();
    }

    @Override
    public void onUserSearchSubmitted(String userSearch) {
        Timber.d("onUserSearchSubmitted --> userSearch: %s", userSearch);
        performSearch(userSearch);
    }

    public void setConcessionSearchScreens(IConcessionSearchScreens concessionSearchScreens) {
        this.concessionSearchScreens = concessionSearchScreens;
    }

    @Override
    public void onSearchOpen() {
    }

    private void loadSearchResults() {
        // Success replaces all result rows. Failure is only logged, so the previous rows stay on
        // screen.
        concessionSearchService.getConcessionSearchResultsPromise().
                done(this::applySearchResults).
                fail(ConcessionSearchFragment::logSearchFailure);
    }

    private void applySearchResults(List<ConcessionSearchResult> results) {
        Timber.d("loadSearchResults --> onDone");
        viewModel.searchResultRows.setAll(results);
    }

    /**
     * Only the fact of failure is logged; the error itself is not used.
     */
    private static void logSearchFailure(VolleyError e) {
        Timber.d("loadSearchResults --> onFail");
    }

    /**
     * Perform the search on the search text that was shown by search manager
     * and loads the search results
     *
     * @param searchText Text that is displayed by search manager
     */
    private void performSearch(String searchText) {
        // The text is stored in history before results load, so it can appear among the history
        // items the next time the edit text is tapped.
        searchManager.setSearchText(searchText);
        // hide all items
        searchManager.hideHistoricalAndSuggestionItems();
        // add to history
        HistoricalSearchModel historicalSearchModel =
                HistoricalSearchModel.buildConcession(searchText);
        historicalSearchService.addHistoricalSearch(historicalSearchModel);
        // Search
        VistaAnalytics_ViewModelExtensionsKt.trackConcessionSearch(this);
        loadSearchResults();
    }

    /**
     * Shows the Historical and Suggestion Items
     */
    private void showHistoricalAndSuggestionItems() {
        // Both services are handed to the search manager, which builds the list; the injected
        // history suggestion service merges history and suggestions.
        searchManager.showHistoricalAndSuggestionItems(concessionSearchHistorySuggestionService, historicalSearchService);
    }
}
