/*
 * Debounces a stream. Each onNext cancels the pending DelayedTask and schedules a new one on the
 * worker after timeout, so a value goes downstream only if no newer value arrives before the delay
 * ends. onComplete delivers any pending value at once and then completes. onError drops the
 * pending value. The done flag ignores later events, and dispose cancels both the upstream and the
 * worker.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.TimeUnit;

public final class DebounceObserver<T> implements Observer2<T>, Disposable {
    public final AtomicThrowable0 downstream;
    public DelayOperator.DelayedTask pendingEmitter;
    /**
     * The index is incremented once per accepted value and passed into that value's DelayedTask.
     * It is volatile so its writes are visible across threads.
     */
    public volatile long index;
    public boolean done;
    public Disposable upstream;
    public final long timeout;
    public final TimeUnit unit;
    public final Scheduler.Worker worker;

    public DebounceObserver(AtomicThrowable0 atomicThrowable0, long timeout, TimeUnit timeUnit, Scheduler.Worker worker) {
        this.downstream = atomicThrowable0;
        this.timeout = timeout;
        this.unit = timeUnit;
        this.worker = worker;
    }

    @Override
    public final void dispose() {
        this.upstream.dispose();
        this.worker.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return this.worker.isDisposed();
    }

    @Override
    public final void onComplete() {
        // A repeated completion is ignored, so the pending value is not delivered twice.
        if (this.done) {
            return;
        }
        this.done = true;
        // Disposing the scheduled task first cancels its timer, so running it here is the only
        // delivery of that value.
        DelayOperator.DelayedTask delayedTask = this.pendingEmitter;
        if (delayedTask != null) {
            delayedTask.dispose();
        }
        // emit the last pending value right away
        if (delayedTask != null) {
            delayedTask.run();
        }
        this.downstream.onComplete();
        this.worker.dispose();
    }

    @Override
    public final void onError(Throwable th) {
        if (this.done) {
            // Once terminated, further errors go to the global hook, because downstream must not
            // receive a second terminal event.
            ErrorHooks.onError(th);
            return;
        }
        // On error, the last value is discarded rather than flushed, unlike onComplete.
        Disposable disposable = this.pendingEmitter;
        if (disposable != null) {
            disposable.dispose();
        }
        this.done = true;
        this.downstream.onError(th);
        this.worker.dispose();
    }

    @Override
    public final void onNext(T t) {
        if (this.done) {
            return;
        }
        // Values are numbered in arrival order. For example, the third value gets index 3.
        long j = this.index + 1;
        this.index = j;
        Disposable disposable = this.pendingEmitter;
        // Cancelling the previous task means only the most recent value can survive a quiet period
        // of length timeout.
        if (disposable != null) {
            disposable.dispose();
        }
        DelayOperator.DelayedTask delayedTask = new DelayOperator.DelayedTask(t, j, this);
        this.pendingEmitter = delayedTask;
        // The schedule handle is stored in the task, so disposing the task also cancels its timer.
        delayedTask.setResource(this.worker.scheduleDelayed(delayedTask, this.timeout, this.unit));
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        // Only the first upstream is accepted. validate rejects a second subscription, and the
        // downstream is told about this observer once.
        if (DisposableHelper.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            this.downstream.onSubscribe(this);
        }
    }
}
