/*
 * Sets the method to DELETE and passes the URL, JSON body, response class, listeners and headers
 * to VistaVolleyJsonRequest unchanged, so this DELETE can carry a body.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Request;

import java.util.Map;

import nz.co.garlerex.android.movie.mobileApi.service.MobileApiRequest;

public class VistaVolleyDeleteRequest<T> extends VistaVolleyJsonRequest<T> {

    public VistaVolleyDeleteRequest(String url, String requestBody, Class<T> responseClass, MobileApiRequest.Listener<T> listener,
              MobileApiRequest.ErrorListener errorListener, Map<String, String> headers) {
        super(Request.Method.DELETE, url, requestBody, responseClass, listener, errorListener, headers);
    }
}
