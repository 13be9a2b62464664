/*
 * Maps cache keys to TrackedReference objects registered on one ReferenceQueue, with a drain task
 * started on a private single-thread executor. When a reference is reported cleared, its key is
 * dropped and, if it is retainable and still holds a resource, a new CachedResource goes to the
 * release listener.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WeakReferenceTracker {

    public final boolean enabled;

    public final ExecutorService executor;

    public final HashMap referents;

    public final ReferenceQueue referenceQueue;

    public ReleaseListener listener;

    public WeakReferenceTracker(boolean enabled) {
        ExecutorService newSingleThreadExecutor =
            Executors.newSingleThreadExecutor(new TrackerThreadFactory(0));
        this.referents = new HashMap();
        this.referenceQueue = new ReferenceQueue<>();
        this.enabled = enabled;
        this.executor = newSingleThreadExecutor;
        this.executor.execute(new QueueDrainTask(this, 0));
    }

    public final synchronized void track(CacheKey referent, CachedResource reference) {
        TrackedReference previousRef = new TrackedReference(referent, reference, this.referenceQueue, this.enabled);
        // Replacing a key detaches the older reference: its resource is nulled and it is cleared,
        // so a later clear report for it has no resource to hand on.
        TrackedReference oldRef = (TrackedReference) this.referents.put(referent, previousRef);
        if (oldRef != null) {
            oldRef.resource = null;
            oldRef.clear();
        }
    }

    public final void onReferenceCleared(TrackedReference ref) {
        RecyclableMessage reference;
        l1:
        {
            synchronized (this) {
                this.referents.remove(ref.key);
                if (ref.retainable) {
                    // The resource is read inside the lock, the same lock under which track nulls
                    // it.
                    reference = ref.resource;
                    if (reference != null) break l1;
                }
                return;
            }
        }
        CachedResource oldRootReference = new CachedResource(reference, true, false, ref.key, listener);
        // Runs outside the lock; listener must be set before any retainable reference holding a
        // resource is cleared.
        this.listener.onResourceReleased(ref.key, oldRootReference);
    }
}
