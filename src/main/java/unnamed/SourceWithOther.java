/*
 * Single that subscribes its source with an observer that passes success and error straight
 * downstream. When the source completes without a value, the observer hands a new
 * ForwardingObserver for the same downstream to the other listener instead. The observer is also
 * the Disposable given downstream, and its atomic reference holds the upstream Disposable.
 */
package unnamed;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public final class SourceWithOther extends Single {
    public final ResultListener other;
    public final ValueSource source;

    public SourceWithOther(ValueSource source, ResultListener resultListener) {
        this.source = source;
        this.other = resultListener;
    }

    @Override
    public final void subscribeActual(SingleObserver singleObserver) {
        ((ValueSourceBase) this.source).subscribeObserver(new OtherCompletionObserver(singleObserver, this.other));
    }

    /**
     * The AtomicReference value is the upstream Disposable. It is set once on subscribe and is
     * DISPOSED once dispose is called.
     */
    public static final class OtherCompletionObserver extends AtomicReference<Disposable> implements ResultObserver, Disposable {
        private static final long serialVersionUID = 4603919676453758899L;
        final SingleObserver downstream;
        final ResultListener other;

        public OtherCompletionObserver(SingleObserver singleObserver, ResultListener resultListener) {
            this.downstream = singleObserver;
            this.other = resultListener;
        }

        @Override
        public final void dispose() {
            DisposableUtils.dispose(this);
        }

        @Override
        public final boolean isDisposed() {
            return DisposableUtils.isDisposed(get());
        }

        @Override
        public final void onSubscribe(Disposable disposable) {
            // setOnce stores the upstream only if nothing is stored yet. Downstream receives
            // onSubscribe only after that first store succeeds.
            if (DisposableUtils.setOnce(this, disposable)) {
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public final void onSuccess(Object obj) {
            this.downstream.onSuccess(obj);
        }

        @Override
        public final void onError(Throwable th) {
            this.downstream.onError(th);
        }

        @Override
        public final void onComplete() {
            Disposable disposable = get();
            // If the observer is already disposed, the other listener is never called. Otherwise
            // the stored upstream is swapped for null, without being disposed, before the other
            // listener receives a ForwardingObserver.
            if (disposable != DisposableUtils.DISPOSED && compareAndSet(disposable, null)) {
                this.other.onResult(new ForwardingObserver(this.downstream, this));
            }
        }
    }
}
