/*
 * Adapts a success Consumer and an error Consumer to a single-value observer. The inherited atomic
 * reference holds the upstream Disposable, which onSubscribe sets once. Each terminal call marks
 * the reference disposed and then runs its consumer. An exception from a consumer goes to
 * RxJavaPlugins.onError and is not thrown to the caller.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import io.reactivex.functions.Consumer;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsumerSingleObserver extends AtomicReference implements SingleObserver, Disposable {
    private static final long serialVersionUID = -7012088219455310787L;
    final Consumer onError;
    final Consumer onSuccess;

    public ConsumerSingleObserver(Consumer onSuccess, Consumer onError) {
        this.onSuccess = onSuccess;
        this.onError = onError;
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    /**
     * True when onError is not the default consumer held in Defaults.queue.
     */
    public boolean hasCustomOnError() {
        return this.onError != Defaults.queue;
    }

    @Override
    public boolean isDisposed() {
        return get() == DisposableHelper.DISPOSED;
    }

    @Override
    public void onError(Throwable e) {
        // Marking the reference disposed first makes isDisposed true while the consumer runs and
        // after it.
        lazySet(DisposableHelper.DISPOSED);
        try {
            this.onError.accept(e);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            // The original error and the consumer's failure are joined in one CompositeException,
            // so the plugin handler receives both.
            RxJavaPlugins.onError(new CompositeException(e, ex));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        DisposableHelper.setOnce(this, d);
    }

    @Override
    public void onSuccess(Object value) {
        lazySet(DisposableHelper.DISPOSED);
        try {
            this.onSuccess.accept(value);
        } catch (Throwable ex) {
            Exceptions.throwIfFatal(ex);
            RxJavaPlugins.onError(ex);
        }
    }
}
