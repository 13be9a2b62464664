package nz.co.garlerex.android.movie.abc.feature.concessions.search;

import java.util.List;

import nz.co.garlerex.android.movie.abc.search.searchview.SearchItem;

/**
 * Suggests what to search for, from the text typed so far.
 */
public interface ISearchSuggestionService {

    List<SearchItem> getSuggestions(String searchText);
}
