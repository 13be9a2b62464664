/*
 * An OkHttp interceptor that records the status code of each URL whose response was unsuccessful.
 * Later requests to that URL get a synthetic response with the same code and an empty body,
 * without going through the chain. The shared map lasts until clearFailedRequestsCache is called.
 */
package nz.co.garlerex.android.movie.abc.cache;

import androidx.annotation.NonNull;

import com.google.inject.Singleton;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Remembers image requests that the server answered with an error, and answers them again from
 * memory without going to the network, until the remembered failures are cleared.
 */
@Singleton
public class InterceptorWithCache implements Interceptor {

    /**
     * Keyed by the full URL, query included, so URLs that differ only in query are tracked
     * separately. The map is concurrent because calls can run at the same time.
     */
    private final Map<String, Integer> failedRequests = new ConcurrentHashMap<>();

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        Integer failedCode = failedRequests.get(url);
        // The synthetic response repeats the remembered code with an empty body. Callers see the
        // same failure as before, without any network traffic.
        if (failedCode != null) {
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(failedCode)
                    .message("Failed before")
                    .body(ResponseBody.create(new byte[0], null))
                    .build();
        }
        Response response = chain.proceed(request);
        // Any non-2xx code is remembered, 404 and 500 alike, and the response is still returned to
        // the caller as received.
        if (!response.isSuccessful()) {
            failedRequests.put(url, response.code());
        }
        return response;
    }

    /**
     * After this, every previously failed URL goes to the network again on its next request.
     */
    public void clearFailedRequestsCache() {
        failedRequests.clear();
    }
}
