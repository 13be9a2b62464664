/*
 * Sets the method to GET with a null body and passes the URL, response class, listeners and
 * headers to VistaVolleyJsonRequest.
 */
package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Request;

import java.util.Map;

import nz.co.garlerex.android.movie.mobileApi.service.MobileApiRequest;

public class VistaVolleyGetRequest<T> extends VistaVolleyJsonRequest<T> {

    public VistaVolleyGetRequest(String url, Class<T> responseClass, MobileApiRequest.Listener<T> listener,
              MobileApiRequest.ErrorListener errorListener) {
        // The form without headers delegates with null in their place.
        this(url, responseClass, listener, errorListener, null);
    }

    public VistaVolleyGetRequest(String url, Class<T> responseClass, MobileApiRequest.Listener<T> listener,
              MobileApiRequest.ErrorListener errorListener, Map<String, String> headers) {
        super(Request.Method.GET, url, null, responseClass, listener, errorListener, headers);
    }
}
