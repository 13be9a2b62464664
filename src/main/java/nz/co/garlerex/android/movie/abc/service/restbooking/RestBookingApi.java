/*
 * Marks a booking as collected by posting the serialized request to the RESTBooking markcollected
 * endpoint through a Volley request queue, and exposes the outcome as a jdeferred Promise.
 * markBookingAsCollected creates a DeferredObject, queues a VistaVolleyPostRequest whose listeners
 * settle it, and returns its promise at once. The static handlers resolve the deferred only when
 * the service reports ResultCode.OK. They reject it on a non-OK result or a Volley error.
 */
package nz.co.garlerex.android.movie.abc.service.restbooking;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

import nz.co.garlerex.android.framework.service.responses.MarkCollectedResponse;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import nz.co.garlerex.android.movie.abc.service.volley.requests.VistaVolleyPostRequest;
import nz.co.garlerex.android.movie.mobileApi.models.ResultCode;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import unnamed.RequestSerializer;
import unnamed.ResponseCallback;

public final class RestBookingApi implements IRestBookingApi {
    private final ConnectivitySettings connectivitySettings;
    private final RequestQueue requestQueue;

    @Inject
    public RestBookingApi(RequestQueue requestQueue, ConnectivitySettings connectivitySettings) {
        Intrinsics.checkNotNullParameter(requestQueue, "requestQueue");
        Intrinsics.checkNotNullParameter(connectivitySettings, "connectivitySettings");
        this.requestQueue = requestQueue;
        this.connectivitySettings = connectivitySettings;
    }

    /**
     * Plain string concatenation onto the configured host; for example, host "h" gives
     * "h/WSVistaWebClient/RESTBooking.svc/booking".
     */
    private final String getBaseUrl() {
        return this.connectivitySettings.getHostUrl() + "/WSVistaWebClient/RESTBooking.svc/booking";
    }

    /**
     * Public static entry point that forwards a Volley error to rejectCollectedError.
     */
    public static void onMarkCollectedError(DeferredObject deferredObject, VolleyError error) {
        rejectCollectedError(deferredObject, error);
    }

    /**
     * Public static entry point that forwards a parsed response to settleCollectedResponse.
     */
    public static void onMarkCollectedResponse(DeferredObject deferredObject, MarkCollectedResponse markCollectedResponse) {
        settleCollectedResponse(deferredObject, markCollectedResponse);
    }

    private static final void rejectCollectedError(DeferredObject deferredObject, VolleyError error) {
        Intrinsics.checkNotNullParameter(deferredObject, "$deferred");
        // The Volley error is passed through unchanged as the rejection value.
        deferredObject.reject(error);
    }

    /**
     * A non-OK result, including a null result, rejects with an Exception whose message is the
     * service's error description; only ResultCode.OK resolves, with the response itself.
     */
    private static final void settleCollectedResponse(DeferredObject deferredObject, MarkCollectedResponse markCollectedResponse) {
        Intrinsics.checkNotNullParameter(deferredObject, "$deferred");
        if (markCollectedResponse.getResult() != ResultCode.OK) {
            deferredObject.reject(new Exception(markCollectedResponse.getErrorDescription()));
        } else {
            deferredObject.resolve(markCollectedResponse);
        }
    }

    public final ConnectivitySettings getConnectivitySettings() {
        return this.connectivitySettings;
    }

    public final RequestQueue getRequestQueue() {
        return this.requestQueue;
    }

    @Override // nz.co.garlerex.android.movie.abc.service.restbooking.IRestBookingApi
    public Promise<MarkCollectedResponse, Throwable, String> markBookingAsCollected(MarkBookingAsCollectedRequest markBookingAsCollectedRequest) {
        Intrinsics.checkNotNullParameter(markBookingAsCollectedRequest, "markBookingAsCollectedRequest");
        String url = getBaseUrl() + "/markcollected";
        // The deferred is settled later by the listener callbacks, so callers must attach handlers
        // to the promise rather than expect a result on return.
        final DeferredObject deferredObject = new DeferredObject();
        RequestQueue requestQueue = this.requestQueue;
        String body = RequestSerializer.serialize(markBookingAsCollectedRequest);
        // A null serialized body throws here, before anything is queued.
        Intrinsics.checkNotNull(body);
        Class<MarkCollectedResponse> cls = MarkCollectedResponse.class;
        // Callback kinds 6 and 7 settle the deferred with the response or the error
        ResponseCallback responseListener = new ResponseCallback(deferredObject, 6);
        ResponseCallback errorListener = new ResponseCallback(deferredObject, 7);
        // Adding the request to the queue is what starts the network call.
        requestQueue.add(new VistaVolleyPostRequest<>(url, body, cls, responseListener, errorListener));
        Promise<MarkCollectedResponse, Throwable, String> promise = deferredObject.promise();
        Intrinsics.checkNotNullExpressionValue(promise, "promise(...)");
        return promise;
    }
}
