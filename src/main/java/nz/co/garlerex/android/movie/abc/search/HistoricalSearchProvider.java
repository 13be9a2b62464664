/*
 * Keeps the search history for one category as an in-memory list, newest first. The list is loaded
 * once from storage in the constructor and written back in full after every add or clear. Adding a
 * search equal to one already held (same category and text) merges them into a single entry at the
 * front with the summed count, and the list is trimmed to the stored maximum. Reads return
 * immutable copies: the first entries for recent searches, or the entries given with a text
 * predicate for matching.
 */
package nz.co.garlerex.android.movie.abc.search;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import unnamed.TransformingIterable;

/**
 * A generic provider that manages the adding and removing of a searches to the history
 * and retrieving the history.
 */
public class HistoricalSearchProvider implements IHistoricalSearchProvider {

    private final IHistoricalSearchStorage storage;
    private final List<HistoricalSearchModel> historicalSearches;
    private final int                         maximumStoredHistoricalSearches;
    private final int                         maximumRecentHistoricalSearches;

    /**
     * Constructor.
     *
     * @param storage                           A storage for the history list
     * @param maximumStoredHistoricalSearches   Maximum of history to store
     * @param maximumRecentHistoricalSearches   Maximum of recent history to store
     */
    public HistoricalSearchProvider(final IHistoricalSearchStorage   storage,
                                    final int                         maximumStoredHistoricalSearches,
                                    final int                         maximumRecentHistoricalSearches) {
        this.storage = storage;
        // The result is copied into an ArrayList because Arrays.asList gives a fixed-size list,
        // and this one is added to and removed from.
        historicalSearches = new ArrayList<>(Arrays.asList(storage.retrieve()));
        this.maximumStoredHistoricalSearches = maximumStoredHistoricalSearches;
        this.maximumRecentHistoricalSearches = maximumRecentHistoricalSearches;
    }

    private void setHistoricalSearches() {
        // Rewrites the whole list under the storage's key, not just the change.
        storage.store(historicalSearches.toArray(new HistoricalSearchModel[historicalSearches.size()]));
    }

    @Override
    public void addHistoricalSearch(final HistoricalSearchModel historicalSearch) {

        if            (historicalSearches.isEmpty()) {
            historicalSearches.add(historicalSearch);
        } else if     (historicalSearches.contains(historicalSearch)) {

            final HistoricalSearchModel originalModel = historicalSearches.get(
                historicalSearches.indexOf(historicalSearch));

            // Example: a held "popcorn" with count 2 plus an added "Popcorn " with count 1 gives
            // "popcorn" with count 3, stamped with the new search's time.
            final HistoricalSearchModel newModel = new HistoricalSearchModel(
                originalModel.getSearchCategory(),
                originalModel.getSearchText(),
                historicalSearch.getDateTimeLastSearched(),
                originalModel.getNumberOfTimesSearched() + historicalSearch.getNumberOfTimesSearched());

            historicalSearches.remove(originalModel);
            historicalSearches.add(0, newModel);
        } else if (historicalSearches.size() >= maximumStoredHistoricalSearches) {
            historicalSearches.add(0, historicalSearch);
            // Example: with a maximum of 100 and 100 entries held, the add makes 101, and clearing
            // subList(100, 101) drops the last, oldest entry.
            historicalSearches.subList(maximumStoredHistoricalSearches, historicalSearches.size()).clear();
        } else {
            historicalSearches.add(0, historicalSearch);
        }

        setHistoricalSearches();
    }

    @Override
    public void clearHistoricalSearches() {
        historicalSearches.clear();

        setHistoricalSearches();
    }

    @Override
    public ImmutableList getMatchingHistoricalSearches(final String searchText) {

        final Predicate<HistoricalSearchModel> matchModels = new Predicate<HistoricalSearchModel>() {
            @Override
            public boolean apply(final HistoricalSearchModel historicalSearchModel) {
                // Both sides are lowercased, so matching ignores case. The stored text is already
                // lowercase from the model's constructor.
                return historicalSearchModel.getSearchText()
                                            .toLowerCase()
                                            .contains(searchText.toLowerCase());
            }
        };

        return ImmutableList.copyOf(new TransformingIterable<>(historicalSearches, matchModels));
    }

    @Override
    public int getMaximumRecentHistoricalSearches() {
        return maximumRecentHistoricalSearches;
    }

    @Override
    public int getMaximumStoredHistoricalSearches() {
        return maximumStoredHistoricalSearches;
    }

    @Override
    public ImmutableList getRecentHistoricalSearches() {
        // Example: with a maximum of 5 and 8 entries held, the first 5 are returned. These are the
        // latest, since adds go to the front.
        if (historicalSearches.size() <= maximumRecentHistoricalSearches) {
            return ImmutableList.copyOf(historicalSearches);
        } else {
            final List<HistoricalSearchModel> recentSearches =
                historicalSearches.subList(0, maximumRecentHistoricalSearches);
            return ImmutableList.copyOf(recentSearches);
        }
    }

}
