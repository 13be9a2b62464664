/*
 * Builds an instance of a given ClientRequest subclass by reflection. It calls the subclass's
 * public two-String constructor, passing the client class and client id from ConnectivitySettings.
 */
package nz.co.garlerex.android.movie.abc.service.tasks;

import java.lang.reflect.Constructor;

import nz.co.garlerex.android.framework.service.requests.ClientRequest;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings;
import timber.log.Timber;

public class RequestFactory {
    public static ClientRequest create(Class<? extends ClientRequest> type, ConnectivitySettings connectivitySettings) {
        try {

            // The type must have a public (String, String) constructor. If it is missing, or
            // construction throws, the exception is logged at debug level and null is returned, so
            // callers must check for null.
            Constructor<? extends ClientRequest> c = type.getConstructor(String.class, String.class);
            return c.newInstance(connectivitySettings.getClientClass(), connectivitySettings.getClientId());
        } catch (Exception e) {
            Timber.d(e);
            return null;
        }
    }
}
