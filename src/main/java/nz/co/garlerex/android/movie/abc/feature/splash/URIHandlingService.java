package nz.co.garlerex.android.movie.abc.feature.splash;

import android.net.Uri;

/**
 * Takes the data URI the app was opened with.
 */
public interface URIHandlingService {

    void handleReceivedURL(Uri receivedUri);
}
