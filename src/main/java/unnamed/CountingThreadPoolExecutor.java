/*
 * Passes the thread factory to SchedulerDisposable and adds a public taskCount that starts at
 * zero.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class CountingThreadPoolExecutor extends SchedulerDisposable {
    public long taskCount = 0;

    public CountingThreadPoolExecutor(ThreadFactory threadFactory) {
        super(threadFactory);
    }
}
