/*
 * Tracks a group of deferred values awaited together, with a volatile count of those not yet
 * completed that starts at the array length.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class AwaitAllCounter {

    public final DeferredValue[] jobs;
    private volatile int notCompletedCount$volatile;
    /**
     * Lets callers change the count atomically across threads without wrapping it in a separate
     * atomic object.
     */
    public static final AtomicIntegerFieldUpdater NOT_COMPLETED_COUNT =
            AtomicIntegerFieldUpdater.newUpdater(AwaitAllCounter.class, "notCompletedCount$volatile");

    public AwaitAllCounter(DeferredValue[] jobs) {
        this.jobs = jobs;
        this.notCompletedCount$volatile = jobs.length;
    }
}
