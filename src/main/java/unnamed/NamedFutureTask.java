/*
 * A FutureTask for a worker scheduler that sorts priority tasks ahead of other tasks, and within
 * each group by creation order. That order comes from the shared WorkerScheduler.taskIndex
 * counter. Failures are logged under the task name before being stored.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class NamedFutureTask extends FutureTask implements Comparable {
    public final WorkerScheduler owner;
    public final long index;
    public final String name;
    public final boolean priority;



    public NamedFutureTask(WorkerScheduler scheduler, Runnable runnable, boolean priority, String name) {
        super(runnable, null);
        // getAndIncrement gives each task its own index. Long.MAX_VALUE is the last value before
        // the counter wraps to negative, so reaching it is logged as an error.
        this.index = WorkerScheduler.taskIndex.getAndIncrement();
        this.owner = scheduler;
        this.name = name;
        this.priority = priority;
        if (this.index == Long.MAX_VALUE) {
            final WorkerLog log = ((StateProvider)scheduler.provider).log;
            StateProvider.checkInitialized(log);
            log.error.log("Tasks index overflow");
        }
    }

    @Override
    public final int compareTo(final Object o) {
        final NamedFutureTask o2 = (NamedFutureTask)o;
        // Priority outranks index. Example: a priority task with index 9 compares as -1 against a
        // non-priority task with index 2, so it sorts first.
        if (this.priority != o2.priority) {
            int n;
            if (this.priority) {
                n = -1;
            }
            else {
                n = 1;
            }
            return n;
        }
        final long index = this.index;
        final long index2 = o2.index;
        if (index < index2) {
            return -1;
        }
        // Reached only when both indexes are equal. Each task normally draws its own index, so a
        // match is logged as a warning and the tasks are reported equal.
        if (index <= index2) {
            final WorkerLog log = ((StateProvider)this.owner.provider).log;
            StateProvider.checkInitialized(log);
            log.warn.log((Object)this.index, "Two tasks share the same index. index");
            return 0;
        }
        return 1;
    }

    @Override
    public final void setException(final Throwable t) {
        final WorkerLog log = ((StateProvider)this.owner.provider).log;
        StateProvider.checkInitialized(log);
        // The exception is logged under this task's name and then passed to FutureTask, so get()
        // still throws it.
        log.error.log((Object)t, this.name);
        super.setException(t);
    }



    public NamedFutureTask(final WorkerScheduler scheduler, final Callable callable, final boolean priority) {
        super(callable);
        this.index = WorkerScheduler.taskIndex.getAndIncrement();
        this.owner = scheduler;
        // Tasks built from a Callable all use this fixed name in error logs.
        this.name = "Task exception on worker thread";
        this.priority = priority;
        if (this.index == Long.MAX_VALUE) {
            final WorkerLog log = ((StateProvider)scheduler.provider).log;
            StateProvider.checkInitialized(log);
            log.error.log("Tasks index overflow");
        }
    }
}
