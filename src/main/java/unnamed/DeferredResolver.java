package unnamed;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;

/**
 * Passes the result of one promise on to another deferred, resolving it; the kind tells the call
 * sites apart.
 */
public final class DeferredResolver implements DoneCallback {
    public final Deferred deferred;
    public final int kind;

    public DeferredResolver(Deferred deferred, int kind) {
        this.deferred = deferred;
        this.kind = kind;
    }

    @Override
    public void onDone(Object result) {
        deferred.resolve(result);
    }
}
