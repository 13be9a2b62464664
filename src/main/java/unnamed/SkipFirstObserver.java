/*
 * Observer between an upstream source and a downstream observer: it counts down items before
 * forwarding, passes completion and errors straight through, and sends disposal to the upstream
 * handle.
 */
package unnamed;

/** Drops the first {@code remaining} items and forwards everything after them. */
public final class SkipFirstObserver implements Observer2, Disposable {

    public final Observer2 downstream;

    public long remaining;

    public Disposable upstream;

    public SkipFirstObserver(Observer2 downstream, long remaining) {
        this.downstream = downstream;
        this.remaining = remaining;
    }

    @Override
    public final void dispose() {
        // upstream is set only in onSubscribe, so dispose and isDisposed must not run before it.
        upstream.dispose();
    }

    @Override
    public final boolean isDisposed() {
        return upstream.isDisposed();
    }

    @Override
    public final void onComplete() {
        downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        downstream.onError(th);
    }

    @Override
    public final void onNext(Object obj) {
        long count = this.remaining;
        // With remaining 2, items A, B, C step the count 2 to 1, 1 to 0, then C reaches
        // downstream; the countdown stops only at exactly zero.
        if (count != 0) {
            this.remaining = count - 1;
        } else {
            downstream.onNext(obj);
        }
    }

    @Override
    public final void onSubscribe(Disposable disposable) {
        if (DisposableChecks.validate(this.upstream, disposable)) {
            this.upstream = disposable;
            downstream.onSubscribe(this);
        }
    }
}
