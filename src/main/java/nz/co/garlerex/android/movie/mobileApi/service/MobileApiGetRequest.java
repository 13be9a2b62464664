package nz.co.garlerex.android.movie.mobileApi.service;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public class MobileApiGetRequest<T> extends MobileApiRequest<T> {

    public MobileApiGetRequest(String url, Class<T> responseClass, Response.Listener<T> listener,
                               Response.ErrorListener errorListener, Map<String, String> headers) {
        super(Request.Method.GET, url, null, responseClass, listener, errorListener, headers);
    }
}
