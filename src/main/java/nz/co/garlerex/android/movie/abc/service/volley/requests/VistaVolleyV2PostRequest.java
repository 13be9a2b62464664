package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public class VistaVolleyV2PostRequest<T> extends VistaVolleyJsonRequest<T> {

    public VistaVolleyV2PostRequest(String url, String requestBody, Class<T> responseClass, Response.Listener<T> listener,
              Response.ErrorListener errorListener, Map<String, String> headers) {
        super(Request.Method.POST, url, requestBody, responseClass, listener, errorListener, headers);
    }
}
