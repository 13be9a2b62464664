/*
 * Scheduler worker that runs tasks on its own single-thread scheduled executor. schedule and
 * scheduleDelayed both go through scheduleActual, which wraps each runnable in a ScheduledTask
 * that holds its future. The disposed flag stops new work, and dispose shuts the executor down
 * only once.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class SchedulerDisposable extends TaskScheduler.Worker {
    public volatile boolean disposed;
    public final ScheduledExecutorService executor;

    public SchedulerDisposable(ThreadFactory threadFactory) {
        boolean purgeEnabled = SchedulerPools.purgeEnabled;
        ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(1, threadFactory);
        // With purging enabled, a ScheduledThreadPoolExecutor is recorded in the shared pool map.
        if (SchedulerPools.purgeEnabled && (scheduledExecutor instanceof ScheduledThreadPoolExecutor)) {
            SchedulerPools.pools.put((ScheduledThreadPoolExecutor) scheduledExecutor, scheduledExecutor);
        }
        this.executor = scheduledExecutor;
    }

    @Override
    public final Releasable schedule(Runnable runnable) {
        // The null unit is never read, because a delay of 0 takes the submit path.
        return scheduleDelayed(runnable, 0, null);
    }

    @Override
    public final Releasable scheduleDelayed(Runnable runnable, long delay, TimeUnit timeUnit) {
        if (this.disposed) {
            // After disposal no task reaches the executor; an empty releasable is returned
            // instead.
            return EmptyReleasable.INSTANCE;
        }
        return scheduleActual(runnable, delay, timeUnit, null);
    }

    public final ScheduledTask scheduleActual(Runnable runnable, long delay, TimeUnit timeUnit, FnPredicate disposables) {
        ScheduledTask sr = new ScheduledTask(runnable, disposables);
        // When a container is supplied, it must accept the task first; if it refuses, the task is
        // returned without ever being scheduled.
        if (disposables == null || disposables.matches(sr)) {
            ScheduledExecutorService executor = this.executor;
            try {
                // A delay of 0 or less runs the task as soon as possible, while a delay such as 5
                // with SECONDS waits that long.
                sr.setFuture(delay <= 0 ? executor.submit((Callable) sr) : executor.schedule((Callable) sr, delay, timeUnit));
            } catch (RejectedExecutionException ex) {
                if (disposables != null) {
                    // On rejection, the task is passed back to the container through isAllowed and
                    // the exception goes to ErrorHooks; the task is still returned.
                    disposables.isAllowed(sr);
                }
                ErrorHooks.onError(ex);
            }
        }
        return sr;
    }

    @Override
    public final void dispose() {
        if (!this.disposed) {
            this.disposed = true;
            // shutdownNow interrupts the running task and drops queued ones.
            this.executor.shutdownNow();
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }
}
