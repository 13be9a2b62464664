/*
 * Binder client proxy that fetches install referrer data by writing the interface token and a
 * Bundle into a parcel, sending transaction 1 to the remote object, and reading a Bundle or null
 * from the reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class InstallReferrerProxy implements ReferrerService {

    public IBinder remote;

    @Override public final IBinder asBinder() {
        return remote;
    }

    @Override public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        Bundle result;
        try {
            data.writeInterfaceToken("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            // The 1 marks that a Bundle follows; the reply uses the same int flag, where 0 means
            // null.
            data.writeInt(1);
            bundle.writeToParcel(data, 0);
            remote.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote before reading the result.
            reply.readException();
            result = reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
