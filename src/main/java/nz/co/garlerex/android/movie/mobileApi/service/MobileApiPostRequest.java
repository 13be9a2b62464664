/*
 * The POST form of MobileApiRequest. The body string is sent as UTF-8 JSON, and everything else
 * passes straight to MobileApiRequest.
 */
package nz.co.garlerex.android.movie.mobileApi.service;

import com.android.volley.Request;

import java.util.Map;

public class MobileApiPostRequest<T> extends MobileApiRequest<T> {

    public MobileApiPostRequest(String url, String requestBody, Class<T> responseClass, Listener<T> listener,
                                ErrorListener errorListener, Map<String, String> headers) {
        super(Request.Method.POST, url, requestBody, responseClass, listener, errorListener, headers);
    }
}
