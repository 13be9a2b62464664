/*
 * Runnable that runs a task posted to an Android Handler and can be disposed to cancel it.
 */
package unnamed;

import android.os.Handler;

public final class HandlerDisposable
implements Runnable,
DisposableResource {
    public final Handler handler;
    public final Runnable task;
    public volatile boolean disposed;

    public HandlerDisposable(Handler handler, Runnable task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public final void dispose() {
        // Cancels only posts of this wrapper, so the wrapper, not the inner task, must be what was
        // posted.
        this.handler.removeCallbacks(this);
        this.disposed = true;
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final void run() {
        try {
            // Any Throwable from the task goes to ErrorReporter instead of propagating out of run.
            this.task.run();
        }
        catch (Throwable throwable) {
            ErrorReporter.onError(throwable);
        }
    }
}
