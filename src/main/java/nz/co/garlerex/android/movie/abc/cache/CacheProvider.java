package nz.co.garlerex.android.movie.abc.cache;

import com.google.inject.Singleton;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Values kept in memory for the life of the app, under string keys. Keys share prefixes so a
 * whole kind can be dropped at once.
 */
@Singleton
public class CacheProvider {

    private final Map<String, Object> items = new ConcurrentHashMap<>();

    /**
     * The value under the key, or null when none is cached.
     */
    public Object getItem(String key) {
        return items.get(key);
    }

    /**
     * Caches the value under the key; null removes it.
     */
    public void setItem(String key, Object value) {
        if (value == null) {
            items.remove(key);
        } else {
            items.put(key, value);
        }
    }

    /**
     * Drops every value whose key starts with the prefix.
     */
    public void removeItems(String keyPrefix) {
        Iterator<String> keys = items.keySet().iterator();
        while (keys.hasNext()) {
            if (keys.next().startsWith(keyPrefix)) {
                keys.remove();
            }
        }
    }
}
