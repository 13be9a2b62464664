/*
 * Lets one object serve as either the success listener or the error listener of a mark-collected
 * request; both paths settle the same DeferredObject through RestBookingApi. The kind fixed at
 * construction decides which callback may fire.
 */
package unnamed;

import com.android.volley.VolleyError;

import org.jdeferred.impl.DeferredObject;

import nz.co.garlerex.android.framework.service.responses.MarkCollectedResponse;
import nz.co.garlerex.android.movie.abc.service.restbooking.RestBookingApi;
import nz.co.garlerex.android.movie.mobileApi.service.MobileApiRequest;

/**
 * The Volley callbacks of a deferred request: kind 6 settles the deferred from a mark-collected
 * answer, kind 7 rejects it with the request's error.
 */
public final class ResponseCallback implements MobileApiRequest.Listener<MarkCollectedResponse>, MobileApiRequest.ErrorListener {
    private final DeferredObject deferred;
    private final int kind;

    public ResponseCallback(DeferredObject deferred, int kind) {
        this.deferred = deferred;
        this.kind = kind;
    }

    @Override
    public void onResponse(MarkCollectedResponse response) {
        // An instance made with any kind other than 6 throws if Volley delivers a response to it.
        if (kind == 6) {
            RestBookingApi.onMarkCollectedResponse(deferred, response);
        } else {
            throw new IllegalStateException("no response handler of kind " + kind);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only kind 7 may receive errors, so a request that needs both listeners uses two
        // instances, one for each role.
        if (kind == 7) {
            RestBookingApi.onMarkCollectedError(deferred, error);
        } else {
            throw new IllegalStateException("no error handler of kind " + kind);
        }
    }
}
