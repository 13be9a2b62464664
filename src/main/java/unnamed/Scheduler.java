/*
 * A base for running tasks on workers. Each schedule call creates a fresh worker and asks it to
 * run the wrapped task once, after a delay or repeatedly. Worker turns periodic scheduling into
 * one delayed RepeatingTask that holds the timing state, and hands back a disposable that stays
 * valid across the runs.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;

public abstract class Scheduler {
    /**
     * Read from the rx2.scheduler.drift-tolerance system property in minutes, defaulting to 15,
     * then converted to nanoseconds: 15 minutes is 900,000,000,000 ns.
     */
    public static final long driftToleranceNanos = TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    public abstract Worker createWorker();

    public Disposable schedule(Runnable task) {
        return scheduleWithDelay(task, 0, TimeUnit.NANOSECONDS);
    }

    public Disposable scheduleWithDelay(Runnable task, long j, TimeUnit timeUnit) {
        Worker worker = createWorker();
        ObjectHelper.requireNonNull(task, "run is null");
        // ScheduledRunnable ties the task to the worker that runs it, and it is returned as the
        // handle.
        ScheduledRunnable scheduledRunnable = new ScheduledRunnable(task, worker);
        worker.scheduleDelayed(scheduledRunnable, j, timeUnit);
        return scheduledRunnable;
    }

    public Disposable schedulePeriodically(Tasks.Periodic periodic, long initialDelay, long j2, TimeUnit timeUnit) {
        Worker worker = createWorker();
        PeriodicTask it = new PeriodicTask(periodic, worker);
        Disposable schedulePeriodically = worker.schedulePeriodically(it, initialDelay, j2, timeUnit);
        // When the worker returns EmptyDisposable, it did not accept the task, and that marker is
        // passed back instead of the PeriodicTask.
        if (schedulePeriodically == EmptyDisposable.INSTANCE) {
            return schedulePeriodically;
        }
        return it;
    }

    public static abstract class Worker implements Disposable {
        public abstract Disposable scheduleDelayed(Runnable task, long j, TimeUnit timeUnit);

        public Disposable schedule(Runnable task) {
            return scheduleDelayed(task, 0, TimeUnit.NANOSECONDS);
        }

        public final Disposable schedulePeriodically(Runnable task, long initialDelay, long j2, TimeUnit timeUnit) {
            SequentialDisposable mainTask = new SequentialDisposable();
            // sequentialTask wraps mainTask, and RepeatingTask also gets sequentialTask, so one
            // handle covers the first run and later ones.
            SequentialDisposable sequentialTask = new SequentialDisposable(mainTask);

            // The period goes to nanoseconds, so a period of 2 in SECONDS becomes 2,000,000,000.
            long periodInNanoseconds = timeUnit.toNanos(j2);
            // The current time is wall-clock milliseconds converted to nanoseconds. The first run
            // time adds the initial delay, so 500 ms at now = T ms gives T*1,000,000 + 500,000,000
            // ns.
            long nowNanoseconds = TimeUnit.NANOSECONDS.convert(
                    System.currentTimeMillis(),
                    TimeUnit.MILLISECONDS
            );
            long firstNowNanos = nowNanoseconds + timeUnit.toNanos(initialDelay);
            Runnable repeatingTask = new RepeatingTask(
                    this, firstNowNanos, task, nowNanoseconds, sequentialTask, periodInNanoseconds
            );

            // The first run uses the worker's own delayed scheduling with the original initial
            // delay and unit.
            Disposable disposable = scheduleDelayed(repeatingTask, initialDelay, timeUnit);
            if (disposable == EmptyDisposable.INSTANCE) {
                return disposable;
            }
            // The first run's disposable is stored only after it is known not to be the rejection
            // marker.
            mainTask.replace(disposable);
            return sequentialTask;
        }
    }
}
