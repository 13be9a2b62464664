package unnamed;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;

/**
 * A cache that can load, look up and refresh values by key.
 */
public interface ValueCache extends Cache2, Function3 {

    /**
     * Declared here so the cache can be used wherever a Function3 keyed lookup is expected.
     */
    @Override
    Object apply(Object key);

    Object get(Object key) throws ExecutionException;

    ImmutableMap getAll(Iterable keys) throws ExecutionException;

    Object getUnchecked(Object key);

    void refresh(Object key);

    @Override
    ConcurrentMap asMap();
}
