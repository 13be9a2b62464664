package nz.co.garlerex.android.movie.abc.search;

import com.google.common.collect.ImmutableList;

/**
 * A generic provider interface that manages the adding and removing of a searches to the history
 * and retrieving the history.
 */
public interface IHistoricalSearchProvider {

    /**
     * Add a historical search to the list of historical searches.
     *
     * @param historicalSearch The historical search to add
     */
    void addHistoricalSearch(HistoricalSearchModel historicalSearch);

    /**
     * Clear the list of historical searches.
     */
    void clearHistoricalSearches();

    /**
     * Gets the list of historical searches, which are most like the search text.
     *
     * @param searchText    The search text
     * @return  A list of historical searches, which are most like the search text.
     */
    ImmutableList getMatchingHistoricalSearches(String searchText);

    /**
     * Gets the maximum number of recent historical searches.
     *
     * @return A integer that represents the maximum number of recent historical searches.
     */
    int getMaximumRecentHistoricalSearches();

    /**
     * Gets the maximum number of stored historical searches.
     *
     * @return A integer that represents the maximum number of stored historical searches.
     */
    int getMaximumStoredHistoricalSearches();

    /**
     * Gets the list of recent historical searches.
     *
     * @return  List of recent historical searches.
     */
    ImmutableList getRecentHistoricalSearches();
}
