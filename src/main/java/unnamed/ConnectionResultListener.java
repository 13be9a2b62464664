/*
 * Routes a connection result for a BaseClient: a successful result requests the client's remote
 * service with its scopes, and a failed one goes to the client's failure listener.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

public class ConnectionResultListener implements ConnectionReportCallback {
    public final BaseClient connectionCallbacks;

    public ConnectionResultListener(BaseClient wrappedListener) {
        connectionCallbacks = wrappedListener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.isSuccess()) {
            // Successful results arrive here too; null is passed as the first argument.
            connectionCallbacks.getRemoteService(null, connectionCallbacks.getScopes());
        } else {
            ConnectionFailedListener onConnectionFailedListener = connectionCallbacks.connectionFailedListener;
            // With no listener registered, a failed result is dropped.
            if (onConnectionFailedListener != null) {
                onConnectionFailedListener.onConnectionFailed(connectionResult);
            }
        }
    }
}
