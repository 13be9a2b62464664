/*
 * Runs submitted callables one after another by chaining each onto the previous task, all on the
 * given executor. lastTask starts as an already completed task, and each submit extends the chain
 * while holding lock. Each new callable starts only after the prior chain link completes. The
 * constructor also posts a SwitchRunnable to the executor.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class SerialTaskExecutor {
    public final Executor executor;
    /**
     * Tail of the chain; it is replaced only while lock is held.
     */
    public PendingTask lastTask;
    public final Object lock;
    public final ThreadLocal threadLocal;

    public SerialTaskExecutor(Executor executor) {
        this.executor = executor;
        this.lastTask = TaskUtils.forResult(null);
        this.lock = new Object();
        this.threadLocal = new ThreadLocal();
        executor.execute(new SwitchRunnable(this, 2));
    }

    public final PendingTask submit(Callable callable) {
        synchronized (lock) {
            final PendingTask task = lastTask.continueWith(executor, new CallableAdapter(callable, 11));
            final ChainContinuation continuation = new ChainContinuation(10, (byte) 0);
            // The tail becomes a continuation of the returned task, so the next submission waits
            // on it; the caller gets task, not the tail.
            lastTask = task.continueWith(executor, continuation);
            return task;
        }
    }

    public final PendingTask submitChained(Callable callable) {
        synchronized (lock) {
            // Same chaining as submit, but the callable is attached with continueWithTask.
            final PendingTask task = lastTask.continueWithTask(executor, new CallableAdapter(callable, 11));
            final ChainContinuation continuation = new ChainContinuation(10, (byte) 0);
            lastTask = task.continueWith(executor, continuation);
            return task;
        }
    }
}
