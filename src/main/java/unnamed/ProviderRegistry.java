/*
 * Each instance holds a listener map and an atomically swapped current value. The shared
 * EMPTY_CONFIG is built once at class load as an Object-typed ResultHolder wrapping one
 * ConfigEntry with empty routes.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class ProviderRegistry {

    public static final ResultHolder EMPTY_CONFIG;

    public final ArrayMap listeners = new ArrayMap<>();
    public final AtomicReference currentValue = new AtomicReference<>();

    static {
        List routes = Collections.emptyList();
        ConfigEntry entry = new ConfigEntry(Object.class, Object.class, Object.class, routes, new EntryHandler(), null);
        List entries = Collections.singletonList(entry);
        EMPTY_CONFIG = new ResultHolder(Object.class, Object.class, Object.class, entries, null);
    }
}
