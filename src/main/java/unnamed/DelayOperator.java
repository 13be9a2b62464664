/*
 * Subscribes to its source through a DebounceObserver built with the timeout, the unit and a
 * worker from the scheduler, after wrapping the downstream in a SerializingObserver. DelayedTask
 * is the unit of work for one value. It carries the value with the index it was given, and when
 * run it emits the value to the parent's downstream only if the parent's index still equals that
 * index. Its AtomicReference slot holds a disposable resource managed through DisposalHelper.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayOperator extends UpstreamOperator {
    public final long timeout;
    public final TimeUnit unit;
    public final WorkScheduler scheduler;

    public DelayOperator(EventSource source, long j, TimeUnit timeUnit, WorkScheduler scheduler) {
        super(source);
        this.timeout = j;
        this.unit = timeUnit;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeActual(Observer2 observer2) {
        SerializingObserver serializingObserver = new SerializingObserver(observer2);
        // A new worker is created on each subscribeActual call, so each subscription gets its own
        // worker.
        WorkScheduler.Worker workerCreateWorker = this.scheduler.createWorker();
        this.source.subscribe(new DebounceObserver(serializingObserver, this.timeout, this.unit, workerCreateWorker));
    }

    public static final class DelayedTask extends AtomicReference implements Runnable, DisposableResource {
        private static final long serialVersionUID = 6812032969491025141L;
        final AtomicBoolean once = new AtomicBoolean();
        final long idx;
        final DebounceObserver parent;
        final Object value;

        public DelayedTask(Object t, long j, DebounceObserver debounceObserver) {
            this.value = t;
            this.idx = j;
            this.parent = debounceObserver;
        }

        @Override
        public void dispose() {
            DisposalHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposalHelper.DISPOSED;
        }

        @Override // java.lang.Runnable
        public void run() {
            // The once flag makes any later run of the same task do nothing, even if run is
            // invoked more than once.
            if (this.once.compareAndSet(false, true)) {
                DebounceObserver debounceObserver = this.parent;
                long j = this.idx;
                Object t = this.value;
                // Only the latest scheduled value is emitted.
                if (j == debounceObserver.index) {
                    // If the parent's index has moved on, the value is dropped with no emission.
                    debounceObserver.downstream.onNext(t);
                    dispose();
                }
            }
        }

        public void setResource(DisposableResource resource) {
            // Swaps the resource in through DisposalHelper.replace; isDisposed reads this same
            // slot.
            DisposalHelper.replace(this, resource);
        }
    }
}
