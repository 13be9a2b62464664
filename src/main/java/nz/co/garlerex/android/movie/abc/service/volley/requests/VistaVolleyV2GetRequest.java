package nz.co.garlerex.android.movie.abc.service.volley.requests;

import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public class VistaVolleyV2GetRequest<T> extends VistaVolleyJsonRequest<T> {

    public VistaVolleyV2GetRequest(String url, Class<T> responseClass, Response.Listener<T> listener,
              Response.ErrorListener errorListener, Map<String, String> headers) {
        super(Request.Method.GET, url, null, responseClass, listener, errorListener, headers);
    }
}
