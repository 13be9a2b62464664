/*
 * Builds a history provider for a search category, pairing storage from the injected storage
 * factory with that category's size limits. Only Concession is handled, and any other category
 * gets null.
 */
package nz.co.garlerex.android.movie.abc.search;

import javax.inject.Inject;

import unnamed.SearchCategory;

/**
 * A base factory for the Historical search provider.
 */
public class HistoricalSearchProviderFactory implements IHistoricalSearchProviderFactory {

    /**
     * Concession history keeps at most 100 entries in storage, and recent lists show at most 5 of
     * them.
     */
    private static final int                        CONCESSION_HISTORICAL_SEARCHES_MAXIMUM_SIZE = 100;
    private static final int                        CONCESSION_RECENT_HISTORICAL_SEARCHES_MAXIMUM_SIZE = 5;
    private final IHistoricalSearchStorageFactory   storageFactory;


    @Inject
    public HistoricalSearchProviderFactory(final IHistoricalSearchStorageFactory storageFactory) {
        this.storageFactory = storageFactory;
    }

    @Override
    public IHistoricalSearchProvider createHistoricalSearchProvider(final SearchCategory category) {
        switch (category) {
            case Concession:
                return new HistoricalSearchProvider(storageFactory.createHistoricalSearchStorage(category),
                                                    CONCESSION_HISTORICAL_SEARCHES_MAXIMUM_SIZE,
                                                    CONCESSION_RECENT_HISTORICAL_SEARCHES_MAXIMUM_SIZE);
        }

        return null;
    }

}
