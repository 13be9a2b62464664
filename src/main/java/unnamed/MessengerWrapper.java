/*
 * Wraps a binder as one of two messenger kinds, chosen by its interface descriptor. A plain
 * Messenger is used for android.os.IMessenger and a zze wrapper for the compat descriptor, with
 * the other field left null. Any other descriptor, including null, raises RemoteException. The
 * second constructor stores a given service and handler instead.
 */
package unnamed;

import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.gms.cloudmessaging.zze;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class MessengerWrapper {
    public final Object messenger;
    public final Object messengerCompat;

    public MessengerWrapper(AppMeasurementDynamiteService event, EventHandlerApi handler) {
        messengerCompat = event;
        messenger = handler;
    }

    public MessengerWrapper(IBinder iBinder) throws RemoteException {
        String reason = iBinder.getInterfaceDescriptor();
        boolean value2;
        // The reference comparison is a fast path; the equals check below catches equal strings
        // that are distinct objects.
        if (reason == "android.os.IMessenger") {
            value2 = true;
        } else if (reason == null || !reason.equals("android.os.IMessenger")) {
            value2 = false;
        } else {
            value2 = true;
        }

        if (value2) {
            messenger = new Messenger(iBinder);
            messengerCompat = null;
        } else if (reason != "com.google.android.gms.iid.IMessengerCompat" && (reason == null || !reason.equals("com.google.android.gms.iid.IMessengerCompat"))) {
            StringBuilder value3 = new StringBuilder();
            String value4 = value3.append("Invalid interface descriptor: ").append(reason).toString();
            throw new RemoteException();
        } else {
            messengerCompat = new zze(iBinder);
            messenger = null;
        }

    }

}
