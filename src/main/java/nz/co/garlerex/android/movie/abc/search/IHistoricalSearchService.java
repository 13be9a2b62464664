package nz.co.garlerex.android.movie.abc.search;

import com.google.common.collect.ImmutableList;
import unnamed.SearchCategory;

/**
 * An interface that manages the adding and removing of a searches to the history
 * and retrieving the history.
 */
public interface IHistoricalSearchService {

    /**
     * Add a historical search to the list of historical searches.
     *
     * @param historicalSearch The historical search to add
     */
    void addHistoricalSearch(HistoricalSearchModel historicalSearch);

    /**
     * Clear the list of historical searches.
     * @param searchCategory The category of the list of historical searches.
     */
    void clearHistoricalSearches(final SearchCategory searchCategory);

    /**
     * Gets the list of historical searches, which are most like the search text.
     *
     * @param searchCategory The category of the list of historical searches, which are most like the search text.
     * @param searchText    The search text
     * @return  A list of historical searches, which are most like the search text.
     */
    ImmutableList getMatchingHistoricalSearches(final SearchCategory searchCategory, String searchText);

    /**
     * Gets the maximum number of recent historical searches.
     *
     * @return A integer that represents the maximum number of recent historical searches.
     */
    int getMaximumRecentHistoricalSearches(final SearchCategory searchCategory);

    /**
     * Gets the maximum number of stored historical searches.
     *
     * @return A integer that represents the maximum number of stored historical searches.
     */
    int getMaximumStoredHistoricalSearches(final SearchCategory searchCategory);

    /**
     * Gets the list of recent historical searches.
     *
     * @param searchCategory The category of the list of historical searches.
     * @return  List of recent historical searches.
     */
    ImmutableList getRecentHistoricalSearches(final SearchCategory searchCategory);
}
