/*
 * Keeps the seat layout (Theatre) of a few recent sessions in a Guava cache keyed by session ID.
 * Callers test with hasSeatsForSession or read with getSeatsForSession, which throws
 * NoDataAvailableException when the entry is absent or was evicted, and store or drop entries
 * through putSeatsForSession and the two reset methods.
 */
package nz.co.garlerex.android.movie.abc.dataprovider.data;

import nz.co.garlerex.android.framework.model.seating.Theatre;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import com.google.inject.Singleton;

@Singleton
public class SeatingData {

    private static final long MAX_SEAT_DATA_COUNT = 4;

    private final Cache<String, Theatre> mTheatres;

    public SeatingData() {
        CacheBuilder builder = CacheBuilder.newBuilder();
        // With a limit of four, storing a fifth session makes Guava evict an entry, so a layout
        // stored earlier can later be missing.
        builder.maximumSize(MAX_SEAT_DATA_COUNT);
        mTheatres = builder.build();
    }

    public Theatre getSeatsForSession(String sessionId) throws NoDataAvailableException {
        Theatre theatre = mTheatres.getIfPresent(sessionId);

        if (theatre == null) {
            throw new NoDataAvailableException();
        }

        return theatre;
    }

    public boolean hasSeatsForSession(String sessionId) {
        return mTheatres.getIfPresent(sessionId) != null;
    }

    public void putSeatsForSession(final String sessionId, final Theatre theatre) {
        // A null theatre removes the entry instead, since a Guava cache does not accept null
        // values.
        if (theatre == null) {
            resetSeatsForSession(sessionId);
        } else {
            mTheatres.put(sessionId, theatre);
        }
    }

    public void resetAllSeatSelections() {
        mTheatres.invalidateAll();
    }

    /**
     * Invalidate the seating data for a specific session.
     */
    public void resetSeatsForSession(final String sessionId) {

        if (sessionId != null) {
            mTheatres.invalidate(sessionId);
        }
    }
}
