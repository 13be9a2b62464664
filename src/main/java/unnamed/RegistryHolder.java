/*
 * Holds one concurrent map, created with the holder and never replaced.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class RegistryHolder {
    public final ConcurrentHashMap registry = new ConcurrentHashMap();
}
