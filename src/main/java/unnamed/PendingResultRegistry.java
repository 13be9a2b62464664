/*
 * Tracks pending API results and listeners so they can all be failed with one Status. Both maps
 * have weak keys, so entries disappear once nothing else references them, and each value is a
 * Boolean flag read by failAll.
 */
package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultRegistry {
    public final Map resultCallbacks = Collections.synchronizedMap(new WeakHashMap<>());
    public final Map listenerCallbacks = Collections.synchronizedMap(new WeakHashMap<>());

    public final void failAll(Status status, boolean forceAll) {
        HashMap results;
        // Each map is copied under its own lock, so the failure callbacks run without holding it
        // and iteration is not disturbed by concurrent changes.
        synchronized (this.resultCallbacks) {
            results = new HashMap<>(this.resultCallbacks);
        }
        HashMap listeners;
        synchronized (this.listenerCallbacks) {
            listeners = new HashMap<>(this.listenerCallbacks);
        }
        for (Map.Entry entry : (Set<Map.Entry>) results.entrySet()) {
            // With forceAll false only entries flagged true are failed; with forceAll true every
            // entry is.
            if (!forceAll && !(Boolean) entry.getValue()) {
                continue;
            }
            ((BasePendingResult) entry.getKey()).forceFailureUnlessReady(status);
        }
        for (Map.Entry entry : (Set<Map.Entry>) listeners.entrySet()) {
            if (!forceAll && !(Boolean) entry.getValue()) {
                continue;
            }
            ((PendingListener) entry.getKey()).setFailure(new ApiException(status));
        }
    }
}
