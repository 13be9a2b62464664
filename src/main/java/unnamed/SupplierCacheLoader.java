/*
 * Adapts a no-argument supplier to the cache loader contract. Every key loads to whatever the
 * supplier returns, and the key itself is only checked for null.
 */
package unnamed;

import java.io.Serializable;

public final class SupplierCacheLoader extends CacheLoader implements Serializable {
    private final SupplierLoader computingSupplier;

    public SupplierCacheLoader(SupplierLoader computingSupplier) {
        // getClass throws NullPointerException for a null supplier at construction.
        computingSupplier.getClass();
        this.computingSupplier = computingSupplier;
    }

    @Override
    public Object load(Object from) {
        from.getClass();
        return this.computingSupplier.get();
    }

    private static final long serialVersionUID = 0L;
}
