package nz.co.garlerex.android.movie.abc.search;

import unnamed.SearchCategory;

/**
 * A factory interface for the Historical search storage.
 */
public interface IHistoricalSearchStorageFactory {

    /**
     * Creates a historical search storage, which stores and retrieves the list of of historical searches for
     * for the given search category.
     *
     * @param searchCategory    The search category
     *
     * @return    A historical search storage, which stores and retrieves the list of of historical searches for
     * for the given search category.
     */
    IHistoricalSearchStorage createHistoricalSearchStorage(SearchCategory searchCategory);
}
