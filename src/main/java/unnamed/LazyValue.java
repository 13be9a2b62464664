/*
 * Computes a value on the first get and caches it, with every access serialized on a private lock.
 */
package unnamed;

public final class LazyValue {
    public final Invokable fetcher;
    public final Object lock;
    public Object cachedValue;

    public LazyValue(final Invokable fetcher) {
        Checks.checkNotNull(fetcher, "fetcher");
        this.fetcher = fetcher;
        this.lock = new Object();
    }

    public final Object get() {
        synchronized (this.lock) {
            final Object value = this.cachedValue;
            Object invoke;
            // A null result does not count as cached, so a fetcher returning null is called again
            // on every get.
            if ((invoke = value) == null) {
                invoke = this.fetcher.invoke();
            }
            return this.cachedValue = invoke;
        }
    }
}
