/*
 * Defers subscribing to the source onto a scheduler. The downstream first receives a disposable
 * observer, then the scheduler runs it, and run() hands that observer to the source. The source's
 * success or error is passed straight downstream.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ObservableSubscribeOn extends Single {
    public final Scheduler scheduler;
    public final ResultListener source;

    public ObservableSubscribeOn(ResultListener resultListener, Scheduler scheduler) {
        this.source = resultListener;
        this.scheduler = scheduler;
    }

    @Override // unnamed.Single
    public final void subscribeActual(SingleObserver singleObserver) {
        SubscribeOnObserver subscribeOnObserver = new SubscribeOnObserver(singleObserver, this.source);
        // Downstream gets its disposable before scheduling, so it can cancel even before the task
        // runs.
        singleObserver.onSubscribe(subscribeOnObserver);
        Disposable disposableSchedule = this.scheduler.schedule(subscribeOnObserver);
        // Storing the scheduled task lets dispose() also cancel a run that has not started.
        subscribeOnObserver.task.replace(disposableSchedule);
    }

    /**
     * The inherited reference holds the source's disposable, set once in onSubscribe; task holds
     * the scheduled run.
     */
    public static final class SubscribeOnObserver extends AtomicReference implements SingleObserver, Disposable, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        final SingleObserver downstream;
        final ResultListener source;
        final ReplaceableDisposable task = new ReplaceableDisposable();

        public SubscribeOnObserver(SingleObserver singleObserver, ResultListener resultListener) {
            this.downstream = singleObserver;
            this.source = resultListener;
        }

        @Override // unnamed.Disposable
        public boolean isDisposed() {
            return DisposableUtil.isDisposed((Disposable) get());
        }

        @Override // unnamed.Disposable
        public void dispose() {
            // Disposing cancels both the source's subscription and the scheduled run.
            DisposableUtil.dispose(this);
            this.task.dispose();
        }

        @Override
        public void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            DisposableUtil.setOnce(this, disposable);
        }

        @Override
        public void onSuccess(Object obj) {
            this.downstream.onSuccess(obj);
        }

        @Override // java.lang.Runnable
        public void run() {
            this.source.onResult(this);
        }
    }
}
