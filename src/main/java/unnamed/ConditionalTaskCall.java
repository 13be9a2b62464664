/*
 * Callable that, when its flag is set, queues an IndexedTask for the crash report controller on
 * that controller's executor; when the flag is clear it does nothing.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

public final class ConditionalTaskCall implements Callable {
    public final boolean shouldRun;
    public final CrashReportController target;
    public final TaskCallback callback;

    public ConditionalTaskCall(boolean shouldRun, CrashReportController target, TaskCallback callback) {
        this.shouldRun = shouldRun;
        this.target = target;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        if (shouldRun) {
            CrashReportController target = this.target;
            TaskCallback callback = this.callback;
            IndexedTask task = new IndexedTask(8, target, callback);
            ExecutorService executorService = TaskExecutors.defaultExecutor;
            CompletionSource tcs = new CompletionSource();
            // The task and a fresh CompletionSource are wrapped together; call() hands them to the
            // executor and does not wait for completion.
            TaskRunnable runnable = new TaskRunnable(task, 17, tcs, false);
            target.executor.execute(runnable);
        }
        // Returns null whether or not anything was scheduled.
        return null;
    }
}
