package nz.co.garlerex.android.movie.abc.appservice;

import org.jdeferred.Promise;

/**
 * Holds the promises of requests still in flight under a key, so that a repeated request can share
 * the running one instead of starting another.
 */
public interface PromiseManager {

    void add(String key, Promise<?, ?, ?> promise);

    boolean contains(String key);

    <D, F, P> Promise<D, F, P> get(String key);
}
