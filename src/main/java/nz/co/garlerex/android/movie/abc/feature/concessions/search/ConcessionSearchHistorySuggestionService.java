/*
 * Builds the item list shown under the concession search field. Matching concession history
 * entries come first, capped at historyLimit, followed by suggestions for the same text, capped at
 * suggestionLimit.
 */
package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import nz.co.garlerex.android.movie.abc.search.HistoricalSearchModel;
import nz.co.garlerex.android.movie.abc.search.IHistoricalSearchService;
import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

import unnamed.SearchCategory;

public class ConcessionSearchHistorySuggestionService implements ISearchHistorySuggestionService {

    private final ISearchSuggestionService searchSuggestionService;
    private final IHistoricalSearchService historicalSearchService;

    @Inject
    public ConcessionSearchHistorySuggestionService(@Named("concession_search_suggestion") ISearchSuggestionService searchSuggestionService, IHistoricalSearchService historicalSearchService) {
        this.searchSuggestionService = searchSuggestionService;
        this.historicalSearchService = historicalSearchService;
    }

    /**
     * Builds the historical and suggestion items and return items
     *
     * @return List of SearchItem
     */
    @Override
    public List<SearchItem> getHistoryAndSuggestion(String searchText, int historyLimit, int suggestionLimit) {
        //history
        List<HistoricalSearchModel> historicalSearches =
                historicalSearchService.getMatchingHistoricalSearches(SearchCategory.Concession, searchText);
        ArrayList<SearchItem> historicalItems = new ArrayList<>();

        int historyCount = 0;
        for (HistoricalSearchModel historicalSearchModel : historicalSearches) {
            // A historyLimit of 0 or less adds no history items.
            if (historyCount >= historyLimit) {
                break;
            }

            // The third argument is true only for the last history item added, whether that is the
            // last match or the one that reaches the limit. Example: 5 matches with limit 3 marks
            // the item at count 2 (2 + 1 == 3). With 2 matches and limit 3, it marks the item at
            // count 1 (1 == 2 - 1).
            SearchItem item = new SearchItem(SearchItem.Type.HISTORIC,
                    historicalSearchModel.getSearchText(),
                    historyCount == historicalSearches.size() - 1 ||
                            historyCount + 1 == historyLimit,
                    searchText);
            historicalItems.add(item);
            historyCount++;
        }

        // Suggestion
        List<SearchItem> suggestionItems = searchSuggestionService.getSuggestions(searchText);

        List<SearchItem> historicalAndSuggestionItems = new ArrayList<>();
        historicalAndSuggestionItems.addAll(historicalItems);
        // Null suggestions leave only the history items; history always comes before suggestions.
        if (suggestionItems != null) {
            int suggestionCount = 0;
            for (SearchItem item : suggestionItems) {

                if (suggestionCount >= suggestionLimit) {
                    break;
                }
                historicalAndSuggestionItems.add(item);

                suggestionCount++;
            }
        }

        return historicalAndSuggestionItems;
    }
}
