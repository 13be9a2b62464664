/*
 * Lazily builds one process-wide SharedClient and returns it to every caller. The check, the
 * creation and the read all share the holder's lock, so concurrent first calls build only one
 * client. It is built from the application context or, when that is null, from the given context.
 */
package unnamed;

import android.content.Context;

public class SharedClientHolder {
    public static final SharedClientHolder INSTANCE = new SharedClientHolder();
    public SharedClient client = null;

    public static SharedClient getClient(Context context) {
        SharedClientHolder sharedClientHolder = INSTANCE;
        SharedClient client;
        synchronized (sharedClientHolder) {
            if (sharedClientHolder.client == null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                sharedClientHolder.client = new SharedClient(applicationContext);
            }
            client = sharedClientHolder.client;
        }
        return client;
    }
}
