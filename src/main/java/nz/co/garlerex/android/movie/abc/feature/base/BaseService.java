package nz.co.garlerex.android.movie.abc.feature.base;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Single;
import kotlin.jvm.functions.Function0;

/**
 * Runs a service's requests so that callers asking for the same thing while it is under way share
 * the one request.
 */
public abstract class BaseService {

    private final Map<String, Single> requests = new HashMap<>();

    /**
     * The request already running under key, or a new one made by call; a request is forgotten once
     * it has ended, so the next call asks again.
     */
    @SuppressWarnings("unchecked")
    protected Single execute(final String key, Function0<? extends Single> call) {
        synchronized (requests) {
            Single running = requests.get(key);
            if (running != null) {
                return running;
            }
            Single request = call.invoke()
                    .doFinally(() -> handleAction(this, key))
                    .cache();
            requests.put(key, request);
            return request;
        }
    }

    public static void handleAction(BaseService service, String key) {
        synchronized (service.requests) {
            service.requests.remove(key);
        }
    }
}
