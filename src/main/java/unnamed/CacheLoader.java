/*
 * Abstract base for loaders that turn a key into a cache value, with static factories that wrap
 * another loader, a Function3 or a SupplierLoader in CacheLoader subclasses. Subclasses must
 * implement load, and loadAll rejects bulk loading unless it is overridden. By default reload
 * loads synchronously and wraps the result in an ImmediateValue, using the shared NULL_INSTANCE
 * when load returns null.
 */
package unnamed;

import com.google.common.cache.CacheLoader.UnsupportedLoadingOperationException;

import java.util.Map;
import java.util.concurrent.Executor;

public abstract class CacheLoader {
    public static <K, V> CacheLoader asyncReloading(CacheLoader cacheLoader, Executor executor) {
        // The getClass calls serve as null checks, so a null loader or executor throws
        // NullPointerException here.
        cacheLoader.getClass();
        executor.getClass();
        return new AsyncCacheLoader(cacheLoader, executor);
    }

    public static <K, V> CacheLoader from(Function3 function3) {
        return new FunctionCacheLoader(function3);
    }

    public abstract Object load(Object obj) throws Exception;

    public Map<Object, Object> loadAll(Iterable<Object> iterable) {
        throw new UnsupportedLoadingOperationException();
    }

    public ListenableFuture reload(Object obj, Object obj2) throws Exception {
        // Key and old value must both be non-null; after this check the old value is ignored and
        // the key is loaded again.
        obj.getClass();
        obj2.getClass();
        Object load = load(obj);
        return load == null ? ImmediateValue.NULL_INSTANCE : new ImmediateValue(load);
    }

    public static <V> CacheLoader from(SupplierLoader supplierLoader) {
        return new SupplierCacheLoader(supplierLoader);
    }
}
