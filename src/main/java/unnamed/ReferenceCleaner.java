/*
 * Runnable that drains a reference queue for as long as the given set is non-empty. Each dequeued
 * TrackedReference is removed from its registry, and it is cleared only if that removal succeeded.
 * The loop tests only the references set, which this method never modifies, so it ends only when
 * another party empties that set.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleaner implements Runnable {
    public final ReferenceQueue referenceQueue;
    public final Set references;

    public ReferenceCleaner(ReferenceQueue referenceQueue, Set references) {
        this.referenceQueue = referenceQueue;
        this.references = references;
    }

    @Override
    public final void run() {
        ReferenceQueue queue = this.referenceQueue;
        while (!this.references.isEmpty()) {
            try {
                // Blocks until a reference is enqueued. An interrupt is swallowed, and the loop
                // goes back to the emptiness check.
                TrackedReference reference = (TrackedReference) queue.remove();
                if (!reference.registry.remove(reference)) {
                    continue;
                }
                reference.clear();
                // null check on the tracked resource
                reference.resource.getClass();
            } catch (InterruptedException ignored) {
            }
        }
    }
}
