package nz.co.garlerex.android.movie.abc.cache;

/**
 * Holds bus events of registered kinds that nobody received, and posts them again later.
 */
public interface EventCache {

    /**
     * Starts keeping undelivered events of this kind; false when it was already registered.
     */
    boolean registerEvent(Class<?> eventClass);

    /**
     * Stops keeping events of this kind and drops those held.
     */
    void unregisterEvent(Class<?> eventClass);

    void postCachedEvents();
}
