package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a storage reference and a synchronized map.
 */
public class CacheHolder {
    public final Map cache;
    public final Storage storage;

    public CacheHolder(Storage storage) {
        this.cache = Collections.synchronizedMap(new HashMap<>());
        this.storage = storage;
    }
}
