/*
 * Every map access is synchronized on the map, because a promise can settle, and so remove itself,
 * on a different thread from the callers. add stores the promise and hooks its removal to its
 * settling. contains reports only pending entries, and get returns whatever is stored under the
 * key, or null.
 */
package nz.co.garlerex.android.movie.abc.appservice;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jdeferred.Promise;

/**
 * A promise stays registered only while it is pending: once it settles it is removed, so the next
 * request under its key starts afresh.
 */
public class PromiseManagerImpl implements PromiseManager {

    private final Map<String, Promise<?, ?, ?>> promises = new HashMap<>();

    @Inject
    public PromiseManagerImpl() {
    }

    @Override
    public void add(final String key, final Promise<?, ?, ?> promise) {
        synchronized (promises) {
            promises.put(key, promise);
        }
        // If the promise has already settled, jdeferred runs the always callback at once, so such
        // a promise is removed right after it is added.
        promise.always((state, resolved, rejected) -> remove(key, promise));
    }

    @Override
    public boolean contains(String key) {
        synchronized (promises) {
            Promise<?, ?, ?> promise = promises.get(key);
            // The isPending check also covers a promise that has settled but whose removal
            // callback has not run yet.
            return promise != null && promise.isPending();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <D, F, P> Promise<D, F, P> get(String key) {
        synchronized (promises) {
            // The cast is unchecked: type parameters that differ from those of the promise stored
            // under this key surface as a ClassCastException only where its values are used.
            return (Promise<D, F, P>) promises.get(key);
        }
    }

    private void remove(String key, Promise<?, ?, ?> promise) {
        synchronized (promises) {
            // Removal is by identity, so an old promise settling late cannot remove a newer
            // promise registered under the same key.
            if (promises.get(key) == promise) {
                promises.remove(key);
            }
        }
    }
}
