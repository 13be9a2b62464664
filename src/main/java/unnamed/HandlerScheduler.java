/*
 * Scheduler worker that runs tasks on an Android Handler. Each task is posted as a delayed message
 * tagged with this worker, so dispose can drop every pending task of this worker at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler.Worker {
    public final Handler handler;
    /**
     * Volatile so that a dispose on one thread is seen by scheduleDelayed running on another.
     */
    public volatile boolean disposed;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean isDisposed() {
        return disposed;
    }

    @Override
    public final Disposable scheduleDelayed(Runnable runnable, long time, TimeUnit timeUnit) {
        if (timeUnit == null) {
            // A null unit is rejected even when the worker is already disposed.
            throw new NullPointerException("unit == null");
        }
        if (disposed) {
            return EmptyDisposable.INSTANCE;
        }
        HandlerDisposable handlerDisposable = new HandlerDisposable(handler, runnable);
        Message message = Message.obtain(handler, handlerDisposable);
        // Tagging the message with this worker is what lets removeCallbacksAndMessages(this) in
        // dispose find it.
        message.obj = this;
        handler.sendMessageDelayed(message, timeUnit.toMillis(time));
        // Checked again because dispose may run between the first check and the send, and the
        // message just posted is then removed.
        if (disposed) {
            handler.removeCallbacks(handlerDisposable);
            return EmptyDisposable.INSTANCE;
        }
        return handlerDisposable;
    }

    @Override
    public final void dispose() {
        disposed = true;
        handler.removeCallbacksAndMessages(this);
    }
}
