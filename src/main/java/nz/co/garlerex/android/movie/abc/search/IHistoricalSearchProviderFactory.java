package nz.co.garlerex.android.movie.abc.search;

import unnamed.SearchCategory;

/**
 * A factory interface for the Historical search provider.
 */
public interface IHistoricalSearchProviderFactory {

    /**
     * Creates a historical search provider by the search category of that search provider.
     *
     * @param searchCategory  The search category type
     * @return  A historical search provider by the search category of that search provider.
     */
    IHistoricalSearchProvider createHistoricalSearchProvider(SearchCategory searchCategory);

}
