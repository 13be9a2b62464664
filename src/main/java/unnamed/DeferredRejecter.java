package unnamed;

import org.jdeferred.Deferred;
import org.jdeferred.FailCallback;

/**
 * Passes the failure of one promise on to another deferred, rejecting it; the kind tells the call
 * sites apart.
 */
public final class DeferredRejecter implements FailCallback {
    public final Deferred deferred;
    public final int kind;

    public DeferredRejecter(Deferred deferred, int kind) {
        this.deferred = deferred;
        this.kind = kind;
    }

    @Override
    public void onFail(Object result) {
        deferred.reject(result);
    }
}
