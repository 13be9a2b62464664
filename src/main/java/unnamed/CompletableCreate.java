/*
 * Adapts a callback-style EmitterSource into a Completable: each subscriber gets its own
 * CreateEmitter, which the source drives with a completion or an error. The emitter is an
 * AtomicReference holding the resource to release on termination, and it is swapped to the
 * DISPOSED marker so a terminal signal reaches the downstream once even if completion, error and
 * disposal race.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicReference;

public final class CompletableCreate extends Completable {
    public final EmitterSource source;

    public CompletableCreate(EmitterSource source) {
        super();
        this.source = source;
    }

    @Override
    public final void subscribeActual(Scope2 observer) {
        CreateEmitter emitter = new CreateEmitter(observer);
        // onSubscribe comes before the source runs, so the downstream can already dispose the
        // emitter while the source is still subscribing.
        observer.onSubscribe(emitter);
        try {
            this.source.subscribe(emitter);
        }
        catch(Throwable error) {
            // A throwable from the source first passes through throwIfFatal; anything that returns
            // from it is delivered like an emitted error, and goes to the undeliverable hook if
            // the emitter already terminated.
            FatalErrors.throwIfFatal(error);
            emitter.onError(error);
        }
    }

    /**
     * The held value is the current resource Disposable, null when none has been set, or
     * DisposableRefs.DISPOSED after a terminal signal.
     */
    public static final class CreateEmitter extends AtomicReference implements CompletableEmitter, Disposable {
        private static final long serialVersionUID = -2467358622224974244L;
        final Scope2 downstream;

        public CreateEmitter(Scope2 downstream) {
            super();
            this.downstream = downstream;
        }

        @Override
        public void dispose() {
            DisposableRefs.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return DisposableRefs.isDisposed((Disposable) this.get());
        }

        @Override
        public void onComplete() {
            // The plain read skips the write when already terminated; the getAndSet below decides
            // a race, because only one caller can swap out a value that is not DISPOSED.
            Object current = this.get();
            DisposableRefs disposed = DisposableRefs.DISPOSED;
            if(current == disposed) {
                return;
            }

            Disposable previous = (Disposable) this.getAndSet(disposed);
            if(previous == disposed) {
                return;
            }

            // The resource is released in finally, so it is disposed even if the downstream
            // onComplete throws.
            try {
                this.downstream.onComplete();
            }
            finally {
                if(previous != null) {
                    previous.dispose();
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            // An error that cannot be delivered because the emitter is already done goes to the
            // global hook instead of being lost.
            if(!this.tryOnError(error)) {
                ErrorHooks.reportUndeliverable(error);
            }
        }

        /**
         * The action is wrapped so it runs as the resource released on termination.
         */
        public void setCancellable(CancelAction action) {
            this.setDisposable(new CancelActionDisposable(action));
        }

        public void setDisposable(Disposable disposable) {
            DisposableRefs.set(this, disposable);
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(CreateEmitter.class.getSimpleName());
            builder.append("{");
            builder.append(super.toString());
            builder.append("}");
            return builder.toString();
        }

        @Override
        public boolean tryOnError(Throwable error) {
            // Uses the same swap as onComplete and returns false when another terminal signal or a
            // disposal got there first, so callers can tell whether the downstream saw this error.
            Object current = this.get();
            DisposableRefs disposed = DisposableRefs.DISPOSED;
            if(current == disposed) {
                return false;
            }

            // A null error is replaced before delivery, so the downstream always receives a
            // non-null Throwable.
            if(error == null) {
                error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }

            Disposable previous = (Disposable) this.getAndSet(disposed);
            if(previous == disposed) {
                return false;
            }

            try {
                this.downstream.onError(error);
            }
            finally {
                if(previous != null) {
                    previous.dispose();
                }
            }

            return true;
        }
    }

}
