package nz.co.garlerex.android.movie.abc.dataprovider.settings;

import java.util.List;
import java.util.Map;

/**
 * Where and as whom the app talks to the server.
 */
public interface ConnectivitySettings {

    String getHostUrl();

    /**
     * Base URL of the mobile API, below the host.
     */
    String getApiV1Url();

    String getODataUrl();

    String getCdnUrl();

    String getClientClass();

    String getClientId();

    String getConnectApiToken();

    /**
     * Headers that every request to the server carries.
     */
    Map<String, String> getRequestHeaders();

    /**
     * Cinemas the app never shows.
     */
    List<String> getExcludedCinemaIds();

    /**
     * How long loaded data stays fresh, in minutes.
     */
    int getDataRefreshMinutes();
}
