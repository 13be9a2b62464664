package nz.co.garlerex.android.movie.abc.service.volley.requests;


import java.util.Map;

import nz.co.garlerex.android.movie.mobileApi.service.MobileApiRequest;

/**
 * A request to the Connect services: JSON body, answer read with the API Gson.
 */
public class VistaVolleyJsonRequest<T> extends MobileApiRequest<T> {

    public VistaVolleyJsonRequest(int method, String url, String requestBody, Class<T> responseClass,
                                  MobileApiRequest.Listener<T> listener, MobileApiRequest.ErrorListener errorListener,
                                  Map<String, String> headers) {
        super(method, url, requestBody, responseClass, listener, errorListener, headers);
    }
}
