/*
 * Routes each history call to a provider chosen by search category. One Concession provider is
 * built in the constructor from the factory and shared by all calls, so its in-memory history
 * lives as long as this service does. Add and clear ignore any other category, and the readers
 * return null or 0 for it.
 */
package nz.co.garlerex.android.movie.abc.search;

import com.google.inject.Inject;

import com.google.common.collect.ImmutableList;
import unnamed.SearchCategory;

/**
 * An implementation of the Historical search service.
 */
public class HistoricalSearchService implements IHistoricalSearchService {

    private final IHistoricalSearchProvider concessionHistoricalSearchProvider;

    @Inject
    public HistoricalSearchService(IHistoricalSearchProviderFactory historicalSearchProviderFactory) {
        this.concessionHistoricalSearchProvider =
            historicalSearchProviderFactory.createHistoricalSearchProvider(SearchCategory.Concession);
    }

    @Override
    public void addHistoricalSearch(final HistoricalSearchModel historicalSearchModel) {
        // The category is taken from the model itself, so callers pass no separate category when
        // adding.
        final SearchCategory searchCategory = historicalSearchModel.getSearchCategory();

        switch (searchCategory) {
            case Concession:
                concessionHistoricalSearchProvider.addHistoricalSearch(historicalSearchModel);
                break;
        }
    }

    @Override
    public void clearHistoricalSearches(final SearchCategory searchCategory) {
        switch (searchCategory) {
            case Concession:
                concessionHistoricalSearchProvider.clearHistoricalSearches();
                break;
        }
    }

    @Override
    public ImmutableList getMatchingHistoricalSearches(final SearchCategory searchCategory, final String searchText) {
        switch (searchCategory) {
            case Concession:
                return concessionHistoricalSearchProvider.getMatchingHistoricalSearches(searchText);
        }

        // Reached for any category other than Concession.
        return null;
    }

    @Override
    public int getMaximumRecentHistoricalSearches(SearchCategory searchCategory) {
        switch (searchCategory) {
            case Concession:
                return concessionHistoricalSearchProvider.getMaximumRecentHistoricalSearches();
        }

        // Zero is returned for any category that has no provider.
        return 0;
    }

    @Override
    public int getMaximumStoredHistoricalSearches(SearchCategory searchCategory) {
        switch (searchCategory) {
            case Concession:
                return concessionHistoricalSearchProvider.getMaximumStoredHistoricalSearches();
        }

        return 0;
    }

    @Override
    public ImmutableList getRecentHistoricalSearches(final SearchCategory searchCategory) {
        switch (searchCategory) {
            case Concession:
                return concessionHistoricalSearchProvider.getRecentHistoricalSearches();
        }

        return null;
    }

}
