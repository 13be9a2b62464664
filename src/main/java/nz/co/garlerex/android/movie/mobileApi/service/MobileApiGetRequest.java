/*
 * The GET form of MobileApiRequest, which sends no body. Response class, listeners and extra
 * headers pass straight to MobileApiRequest.
 */
package nz.co.garlerex.android.movie.mobileApi.service;

import com.android.volley.Request;

import java.util.Map;

public class MobileApiGetRequest<T> extends MobileApiRequest<T> {

    public MobileApiGetRequest(String url, Class<T> responseClass, Listener<T> listener,
                               ErrorListener errorListener, Map<String, String> headers) {
        super(Request.Method.GET, url, null, responseClass, listener, errorListener, headers);
    }
}
