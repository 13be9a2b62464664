/*
 * Creates the SharedPreferences-backed storage for a search category, naming the preferences file
 * and the key within it. Only Concession has storage; other categories get null.
 */
package nz.co.garlerex.android.movie.abc.search;

import com.google.inject.Singleton;

import unnamed.SearchCategory;

/**
 * Generic factory for the Historical search storage.
 */
@Singleton
public class HistoricalSearchStorageFactory implements IHistoricalSearchStorageFactory {

    public static final String CONCESSION_HISTORICAL_SEARCH_STORAGE_FILE
        = "nz.co.garlerex.android.movie.abc.search.historical.concession";

    /**
     * Key inside that file under which the serialized history array is kept.
     */
    private static final String CONCESSION_HISTORICAL_SEARCH_STORAGE_KEY =
        "concession_historical_search_storage_key";

    @Override
    public IHistoricalSearchStorage createHistoricalSearchStorage(final SearchCategory searchCategory) {

        switch (searchCategory) {
            case Concession:
                return new HistoricalSearchStorageSharedPreferences(
                    CONCESSION_HISTORICAL_SEARCH_STORAGE_FILE, CONCESSION_HISTORICAL_SEARCH_STORAGE_KEY);
        }

        return null;
    }
}
