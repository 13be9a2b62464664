package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import java.util.List;

import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

/**
 * Earlier searches that match the text typed so far, followed by suggestions, each cut at its
 * limit.
 */
public interface ISearchHistorySuggestionService {

    List<SearchItem> getHistoryAndSuggestion(String searchText, int historyLimit, int suggestionLimit);
}
