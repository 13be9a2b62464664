/*
 * Links a single-value observer to the source that tracks it. The held reference doubles as the
 * disposed flag: disposing clears it and removes this entry from the source.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A disposable that holds its source until it is disposed.
 */
public final class AtomicDisposable extends AtomicReference implements Disposable {

    private static final long serialVersionUID = -7650903191002190468L;

    final SingleObserver downstream;

    public AtomicDisposable(SingleObserver downstream, DisposableSource d) {
        this.downstream = downstream;
        lazySet(d);
    }

    @Override
    public void dispose() {
        // getAndSet means removal runs at most once, even if dispose is called on several threads;
        // later calls see null and do nothing.
        DisposableSource d = (DisposableSource) getAndSet(null);
        if (d != null) {
            d.remove(this);
        }
    }

    @Override
    public boolean isDisposed() {
        return get() == null;
    }

}
