package nz.co.garlerex.android.movie.abc.search;

/**
 * Keeps the historical searches of one category between app runs.
 */
public interface IHistoricalSearchStorage {

    /**
     * The stored searches, empty when nothing was stored yet.
     */
    HistoricalSearchModel[] retrieve();

    /**
     * Replaces the stored searches with these.
     */
    void store(HistoricalSearchModel[] historicalSearchModels);
}
