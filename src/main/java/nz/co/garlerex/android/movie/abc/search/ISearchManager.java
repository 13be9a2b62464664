package nz.co.garlerex.android.movie.abc.search;

import androidx.databinding.ObservableField;

import com.google.inject.ImplementedBy;

import java.util.List;

import nz.co.garlerex.android.movie.abc.feature.concessions.search.ISearchHistorySuggestionService;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

/**
 * The search box in the current screen's toolbar, with the list of earlier searches and
 * suggestions under it.
 */
@ImplementedBy(SearchManager.class)
public interface ISearchManager {

    /**
     * Holds the search text, and changes with every edit of it.
     */
    ObservableField<String> getQueryChangedEvent();

    String getSearchText();

    void setSearchText(String searchText);

    /**
     * Sets the text and the hint shown in the search box.
     */
    void setSearchState(String searchText, String hint);

    /**
     * Shows these rows under the search box; no rows hides the list.
     */
    void setSearchItemsAndShow(List<SearchItem> items);

    void showHistoricalAndSuggestionItems(ISearchHistorySuggestionService searchHistorySuggestionService,
                                          IHistoricalSearchService historicalSearchService);

    void hideHistoricalAndSuggestionItems();

    /**
     * Puts the search button in the current screen's toolbar.
     */
    void enableSearchMenuItem();

    void disableSearchMenuItem();

    /**
     * Opens the search box, with its expanding animation.
     */
    void openAnimating();

    void setListener(ISearchCallbacks listener);

    void removeAllListeners();
}
