/*
 * Wraps an androidx SynchronizedPool with a factory for misses and a resetter for returns. acquire
 * takes a pooled object or creates one, and marks a Poolable as out of the pool. release marks it
 * as in the pool, resets the object, then offers it back to the pool.
 */
package unnamed;

import android.util.Log;

import androidx.core.util.Pools;

public final class TrackedFactoryPool implements Pools.Pool {

    public TrackedFactoryPool(Pools.SynchronizedPool pool, PoolFactory factory, PoolResetter resetter) {
        this.pool = pool;
        this.factory = factory;
        this.resetter = resetter;
    }

    public final Pools.SynchronizedPool pool;
    public final PoolFactory factory;
    public final PoolResetter resetter;

    @Override
    public final Object acquire() {
        Poolable poolable;
        Object acquire = this.pool.acquire();

        if (acquire == null) {
            acquire = this.factory.create();
            if (Log.isLoggable("FactoryPools", 2)) {
                acquire.getClass().toString();
            }
        }
        if (acquire instanceof Poolable) {
            poolable = (Poolable) acquire;
            poolable.getState().inPool = false;
        }
        return acquire;
    }

    @Override
    public final boolean release(Object object) {
        if (object instanceof Poolable) {
            Poolable poolable = (Poolable) object;
            poolable.getState().inPool = true;
        }
        // The reset runs before pool.release, and it runs even when the pool is full and release
        // returns false.
        this.resetter.reset(object);
        return this.pool.release(object);
    }
}
