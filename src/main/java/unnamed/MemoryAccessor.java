/*
 * Base for accessors that read and write typed values at a long offset in an object; subclasses
 * supply the typed get and put methods. The single target field holds whatever the chosen
 * constructor supplies: an arbitrary object, a StateProvider, or a new ArrayDeque used as a small
 * pool. offerToPool works only on the deque form and flushAndClose only on the StateProvider form;
 * calling either one on another form fails its cast.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayDeque;

public abstract class MemoryAccessor
        implements Environment {
    public final Object target;

    public MemoryAccessor(Object target) {
        super();
        this.target = target;
    }

    public MemoryAccessor(StateProvider stateProvider) {
        super();
        Guards.requireNonNull(stateProvider);
        this.target = stateProvider;
    }

    public MemoryAccessor() {
        super();
        char[] chars = CharPool.EMPTY;
        // 20 is only the deque's initial capacity; offerToPool enforces the same number as a hard
        // cap.
        ArrayDeque arrayDeque = new ArrayDeque(20);
        this.target = arrayDeque;
    }


    public abstract boolean getBoolean(long j, Object object);

    /**
     * Each Environment getter here throws NullPointerException, because throw null throws one; a
     * subclass must override any getter it needs.
     */
    @Override
    public Resource getResource() {
        throw null;
    }

    @Override
    public RequestData getRequest() {
        throw null;
    }

    @Override
    public CacheStore getCache() {
        throw null;
    }

    @Override
    public Clock getClock() {
        throw null;
    }

    @Override
    public Context getContext() {
        throw null;
    }


    public abstract double getDouble(long j, Object object);


    public abstract float getFloat(long j, Object object);

    public abstract void putBoolean(Object object, long j, boolean z);

    public abstract void putByte(Object object, long j, byte b);

    public abstract void putDouble(Object object, long j, double d);

    public abstract void putFloat(Object object, long j, float f);

    public abstract String readString(Object object);

    public void offerToPool(PooledItem object) {
        ArrayDeque arrayDeque = (ArrayDeque) this.target;
        int n2 = arrayDeque.size();
        // When 20 items are already queued, the offered item is dropped without an error.
        if (n2 < 20) {
            arrayDeque.offer(object);
            return;
        }
    }

    public void flushAndClose() {
        Resource resource = ((StateProvider) this.target).resource;
        StateProvider.release(resource);
        resource.close();
    }
}
