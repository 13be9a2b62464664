/*
 * Holds the arguments of one API call so it can be sent again later. As a jdeferred DonePipe it
 * takes a UserSessionToken and, according to mode, passes the stored receiver, url, payload,
 * response type and request id to a static retry method on ConnectApiBase or MobileApiImpl. As a
 * Volley error listener it hands the failure to MobileApiImpl.retryGetSingleOnError. The payload
 * is a String, a Map or an AndroidDeferredObject, depending on the constructor, and each path
 * casts it to the type that path needs.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionToken;
import org.jdeferred.android.AndroidDeferredObject;
import nz.co.garlerex.android.movie.abc.service.ConnectApiBase;
import nz.co.garlerex.android.movie.abc.service.MobileApiImpl;

import org.jdeferred.DonePipe;
import org.jdeferred.Promise;

public final class ApiRequestCallback implements DonePipe, Response.ErrorListener {
    /**
     * Chooses the retry path in pipeDone: 0 calls ConnectApiBase.retryPostAfterLogin, 2 calls
     * MobileApiImpl.retryGetListWithToken, and 1 or any other value calls
     * MobileApiImpl.retryPostSingleWithToken.
     */
    public final int mode;
    public final Object receiver;
    public final String url;
    public final Object payload;
    public final Class responseType;
    public final int requestId;

    /**
     * Mode comes from the last argument and is not checked, so any value outside 0 and 2 goes to
     * the single-post path.
     */
    public ApiRequestCallback(int i, Object obj, Class cls, String str, String str2, int i2) {
        this.mode = i2;
        this.receiver = obj;
        this.url = str;
        this.payload = str2;
        this.responseType = cls;
        this.requestId = i;
    }

    @Override
    public Promise pipeDone(Object obj) {
        // The resolved value must be a UserSessionToken. Each branch returns the retry call's
        // promise, so the chain goes on with the result of the re-sent request.
        switch (this.mode) {
            case 0:
                UserSessionToken userSessionToken = (UserSessionToken) obj;
                return ConnectApiBase.retryPostAfterLogin((ConnectApiBase) this.receiver, this.url, (String) this.payload, this.responseType, this.requestId, userSessionToken);
            case 1:
            default:
                UserSessionToken userSessionToken2 = (UserSessionToken) obj;
                return MobileApiImpl.retryPostSingleWithToken((MobileApiImpl) this.receiver, this.url, (String) this.payload, this.responseType, this.requestId, userSessionToken2);
            case 2:
                UserSessionToken userSessionToken3 = (UserSessionToken) obj;
                return MobileApiImpl.retryGetListWithToken((MobileApiImpl) this.receiver, this.url, this.responseType, this.requestId, (Map) this.payload, userSessionToken3);
        }
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        MobileApiImpl.retryGetSingleOnError((MobileApiImpl) this.receiver, this.requestId, this.url, this.responseType, (AndroidDeferredObject) this.payload, volleyError);
    }

    /**
     * Sets mode 1 and keeps the deferred object as the payload that onErrorResponse reads.
     */
    public ApiRequestCallback(MobileApiImpl mobileApiImpl, int i, String str, Class cls, AndroidDeferredObject androidDeferredObject2) {
        this.mode = 1;
        this.receiver = mobileApiImpl;
        this.requestId = i;
        this.url = str;
        this.responseType = cls;
        this.payload = androidDeferredObject2;
    }

    /**
     * Sets mode 2 and keeps the query map as the payload for retryGetListWithToken.
     */
    public ApiRequestCallback(MobileApiImpl mobileApiImpl, String str, Class cls, int i, Map map) {
        this.mode = 2;
        this.receiver = mobileApiImpl;
        this.url = str;
        this.responseType = cls;
        this.requestId = i;
        this.payload = map;
    }
}
