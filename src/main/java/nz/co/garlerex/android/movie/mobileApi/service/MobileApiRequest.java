/*
 * Subclasses choose only the HTTP method, and this class does the rest. The constructor builds the
 * header map, turns off caching and allows a single try within the timeout. When sending, Volley
 * asks getHeaders, getBodyContentType and getBody. Once the reply arrives, Volley calls
 * parseNetworkResponse on its network thread and then calls either deliverResponse with the parsed
 * value or the error listener. Any failure while parsing becomes a ParseError, so malformed
 * replies reach the error listener rather than throwing.
 */
package nz.co.garlerex.android.movie.mobileApi.service;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import androidx.annotation.NonNull;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import nz.co.garlerex.android.movie.mobileApi.json.Json;

/**
 * A Volley request with a JSON body whose answer is read into responseClass with the API Gson.
 * An answer read as Void gives null, one read as Unit gives Unit, whatever the body holds; any
 * other type needs a body.
 */
public class MobileApiRequest<T> extends Request<T> {
    /**
     * Thirty seconds for the one attempt. The retry policy below allows zero retries, so this is
     * the whole wait.
     */
    public static final int DEFAULT_TIMEOUT_MS = 30000;

    private static final String CONTENT_TYPE = "application/json; charset=utf-8";

    private final String requestBody;
    private final Class<T> responseClass;
    private final Listener<T> listener;
    /**
     * Private copy holding the default Accept plus the caller's headers. A caller's own Accept
     * replaces the default.
     */
    private final Map<String, String> headers;

    public MobileApiRequest(int method, String url, String requestBody, Class<T> responseClass,
                            Listener<T> listener, ErrorListener errorListener,
                            Map<String, String> headers) {
        // A method reference adapts our listener to Volley's error interface. A null listener
        // stays null rather than being wrapped.
        super(method, url, errorListener == null ? null : errorListener::onErrorResponse);
        this.requestBody = requestBody;
        this.responseClass = responseClass;
        this.listener = listener;
        this.headers = new HashMap<>();
        this.headers.put("Accept", "application/json");
        if (headers != null) {
            this.headers.putAll(headers);
        }
        setShouldCache(false);
        // Zero retries: the first timeout or network failure goes straight to the error listener.
        setRetryPolicy(new DefaultRetryPolicy(DEFAULT_TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Checked before the body is touched, so an empty reply such as a 204 still succeeds.
            if (responseClass == null || responseClass == Void.class) {
                return Response.success(null, HttpHeaderParser.parseCacheHeaders(response));
            }
            if (responseClass == Unit.class) {
                return Response.success((T) Unit.INSTANCE, HttpHeaderParser.parseCacheHeaders(response));
            }
            // The charset comes from the Content-Type header, falling back to UTF-8. Missing data
            // reads as empty text.
            String json = response.data == null ? "" : new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T parsed = Json.gson().fromJson(json, responseClass);
            // Gson gives null for empty text, so an empty body for a type that needs one ends here
            // as a ParseError.
            if (parsed == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | RuntimeException e) {
            // An unknown charset, or malformed JSON thrown by Gson as a runtime exception, becomes
            // a ParseError instead of escaping to Volley.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /** Receives the answer read from the response body. */
    public interface Listener<T> {
        void onResponse(@NonNull T response);
    }

    /** Receives the failure of the request. */
    public interface ErrorListener {
        void onErrorResponse(@NonNull VolleyError error);
    }
}
