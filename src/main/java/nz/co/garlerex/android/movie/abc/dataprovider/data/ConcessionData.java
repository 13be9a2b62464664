/*
 * Caches the concession tabs of each cinema key in memory until clear is called. Every method is
 * synchronized on the instance, and a list is copied both when it is stored and when it is read,
 * so callers never hold the map's own lists.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import com.google.inject.Singleton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.feature.concessions.ConcessionTab;

/**
 * The food and drink tabs loaded for each cinema (and its operator), kept until cleared.
 */
@Singleton
public class ConcessionData {

    private final Map<String, List<ConcessionTab>> tabsByCinema = new HashMap<>();

    public synchronized boolean hasConcessionDataForCinema(String cinemaKey) {
        return tabsByCinema.containsKey(cinemaKey);
    }

    public synchronized List<ConcessionTab> getConcessionTabsForCinema(String cinemaKey) throws NoDataAvailableException {
        List<ConcessionTab> tabs = tabsByCinema.get(cinemaKey);
        // A key that was never set, or was removed by clear, throws NoDataAvailableException
        // instead of returning null; hasConcessionDataForCinema lets a caller check first.
        if (tabs == null) {
            throw new NoDataAvailableException();
        }
        return Collections.unmodifiableList(new ArrayList<>(tabs));
    }

    public synchronized void setConcessionTabsForCinema(String cinemaKey, List<ConcessionTab> tabs) {
        tabsByCinema.put(cinemaKey, new ArrayList<>(tabs));
    }

    public synchronized void clear() {
        tabsByCinema.clear();
    }
}
