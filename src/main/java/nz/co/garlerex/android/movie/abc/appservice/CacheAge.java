package nz.co.garlerex.android.movie.abc.appservice;

import java.util.HashMap;
import java.util.Map;

import nz.co.garlerex.android.movie.abc.utils.Timeout;

/**
 * Remembers, per cache key, the timeout started when that key's data was last stored.
 */
public class CacheAge {

    private final Map<String, Timeout> timeouts = new HashMap<>();

    public synchronized void put(String key, Timeout timeout) {
        timeouts.put(key, timeout);
    }

    public synchronized void remove(String key) {
        timeouts.remove(key);
    }

    public synchronized void clear() {
        timeouts.clear();
    }

    /**
     * A key is fresh while its timeout has run for less than the given minutes; a key never stored
     * is not fresh.
     */
    public synchronized boolean isFresh(String key, int minutes) {
        Timeout timeout = timeouts.get(key);
        return timeout != null && !timeout.hasTimedOut(minutes);
    }

    /**
     * A key is fresh while its timeout has run for less than the minutes it was started with.
     */
    public synchronized boolean isFresh(String key) {
        Timeout timeout = timeouts.get(key);
        return timeout != null && !timeout.hasTimedOut();
    }
}
