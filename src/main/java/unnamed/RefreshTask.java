/*
 * Runnable that performs one refresh load for a key through the cache segment. Any throwable is
 * logged and set as the exception of the holder's future, so callers reading that value see the
 * failure.
 */
package unnamed;

import java.util.logging.Level;

/**
 * Loads a value for a refresh and reports a failure to the loading reference.
 */
public final class RefreshTask implements Runnable {
    public final CacheSegment loader;
    public final Object key;
    public final int count;
    public final LoadingReference holder;
    public final ListenableFuture refreshFuture;

    public RefreshTask(CacheSegment loader, Object key, int count, LoadingReference holder, ListenableFuture refreshFuture) {
        this.loader = loader;
        this.key = key;
        this.count = count;
        this.holder = holder;
        this.refreshFuture = refreshFuture;
    }

    @Override
    public void run() {
        try {
            loader.getAndRecordStats(key, count, holder, refreshFuture);
        } catch (Throwable t) {
            LinkedMap.logger.log(Level.WARNING, "Exception thrown during refresh", t);
            holder.futureValue.setException(t);
        }
    }
}
