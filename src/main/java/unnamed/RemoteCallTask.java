/*
 * Runs one of two remote calls on the measurement service once the connection exists: mode 0
 * requests user properties through a callback, and mode 1 logs an event bundle. The constructor
 * used decides the mode and whether payload holds the callback or the bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public final class RemoteCallTask extends ServiceTask {
    public final int mode;
    public final MeasurementClient connection;
    public final String origin;
    public final String name;
    public final Object payload;
    public final boolean flag;

    @Override
    public final void execute() throws RemoteException {
        // Any mode other than 0 takes the event-logging branch; the constructors set only 0 or 1.
        switch (mode) {
            case 0: {
                MeasurementServiceApi service = this.connection.service;
                // The connection's service must be non-null when the task runs.
                Checks.checkNotNull(service);
                service.getUserProperties(this.origin, this.name, this.flag, (BundleCallback) this.payload);
                return;
            }

            default: {
                // timestamp comes from the ServiceTask base; the call also passes a fixed true
                // after flag.
                long timestamp = this.timestamp;
                MeasurementServiceApi service = this.connection.service;
                Checks.checkNotNull(service);
                service.logEvent(this.origin, this.name, (Bundle) this.payload, this.flag, true, timestamp);
                return;
            }
        }
    }

    @Override
    public void onServiceUnavailable() {
        switch (mode) {
            // A user-properties request hands its callback null, so the waiting caller still gets
            // a result; event logging does nothing here.
            case 0:
                ((BundleCallback) this.payload).onResult(null);
                return;
            default:
                return;
        }
    }

    public RemoteCallTask(MeasurementClient connection, String origin, String name, Bundle params, boolean flag) {
        super(connection, true);
        this.mode = 1;
        this.connection = connection;
        this.origin = origin;
        this.name = name;
        this.payload = params;
        this.flag = flag;
    }

    public RemoteCallTask(MeasurementClient connection, String origin, String name, boolean flag, BundleCallback callback) {
        super(connection, true);
        this.mode = 0;
        this.connection = connection;
        this.origin = origin;
        this.name = name;
        this.flag = flag;
        this.payload = callback;
    }

}
