/*
 * A disposable wrapper around a runnable whose scheduled Future is kept in the AtomicReference
 * slot. FINISHED and DISPOSED are sentinels compared by identity. Once the slot holds either one,
 * dispose and setFuture change nothing, except that setFuture cancels a future that arrives after
 * disposal. Cancelling interrupts the task only when the caller is not the runner thread.
 */
package unnamed;

import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

public abstract class FutureDisposable extends AtomicReference implements DisposableResource {

    private static final long serialVersionUID = 1811839108042568751L;
    protected static final FutureTask<Void> FINISHED, DISPOSED;
    protected Thread runner;
    protected final Runnable runnable;

    static {
        DISPOSED = new FutureTask<Void>(Defaults.limiter, null);
        FINISHED = new FutureTask<Void>(Defaults.limiter, null);
    }

    public FutureDisposable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void dispose() {
        Future<?> o = (Future<?>) get();
        if (o == FINISHED || o == DISPOSED) {
            return;
        }
        if (compareAndSet(o, DISPOSED) && o != null) {
            // There is no interrupt when dispose runs on the runner thread itself, so a task that
            // disposes itself is not interrupted.
            o.cancel(runner != Thread.currentThread());
        }
    }

    public Runnable getWrappedRunnable() {
        return runnable;
    }

    @Override
    public final boolean isDisposed() {
        Future<?> future = (Future<?>) get();
        return future == FINISHED || future == DISPOSED;
    }

    public final void setFuture(Future<?> future) {
        Future<?> f;
        // Retries until the slot is swapped or a sentinel is seen, because another thread may
        // change the slot between get and compareAndSet.
        for (;;) {
            f = (Future<?>) get();
            if (f == FINISHED) {
                return;
            }
            if (f == DISPOSED) {
                future.cancel(runner != Thread.currentThread());
                return;
            }
            if (compareAndSet(f, future)) {
                return;
            }
        }
    }
}
