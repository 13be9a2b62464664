/*
 * Opens HttpURLConnections for HTTPS URIs only, with fixed connect and read timeouts and redirects
 * turned off, reached through a shared INSTANCE.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

public final class HttpsConnectionFactory {

    public static final int CONNECT_TIMEOUT_MS;
    public static final int READ_TIMEOUT_MS;
    public static final HttpsConnectionFactory INSTANCE;

    public final HttpURLConnection openConnection2(Uri url) throws IOException  {
        Preconditions.requireNotNull(url, "url must not be null");
        // Any scheme other than exactly lowercase "https" fails this check, including "http" and a
        // null scheme.
        Preconditions.requireCondition("only https connections are permitted", "https".equals(url.getScheme()));

        // openConnection does not connect yet; the timeouts set below apply when the caller
        // connects and reads.
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
        connection.setReadTimeout(READ_TIMEOUT_MS);
        // Redirects are not followed, so a 3xx response reaches the caller and no redirect can
        // move the request to a non-HTTPS URL.
        connection.setInstanceFollowRedirects(false);

        return connection;
    }

    static {
        INSTANCE = new HttpsConnectionFactory();
        // 15 and 10 seconds become 15000 and 10000 milliseconds, and the int cast keeps them
        // exactly.
        CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(15);
        READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(10);
    }
}
