/*
 * Binder client proxy whose sendBundle writes the interface token, a presence marker and the
 * bundle into a pooled parcel, sends transaction 1 to the remote binder, rethrows any remote
 * exception and returns the int reply.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ReceiverServiceProxy implements ReceiverService {
  public IBinder remote;

  @Override // android.os.IInterface
  public final IBinder asBinder() {
    return this.remote;
  }

  @Override
  public final int sendBundle(Bundle bundle) throws RemoteException {
    Parcel data = Parcel.obtain();
    Parcel reply = Parcel.obtain();
    try {
      data.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
      // A 1 tells the receiving side that a non-null bundle follows.
      data.writeInt(1);
      bundle.writeToParcel(data, 0);
      this.remote.transact(1, data, reply, 0);
      reply.readException();
      return reply.readInt();
    } finally {
      // Both parcels return to the pool even when transact or readException throws.
      reply.recycle();
      data.recycle();
    }
  }
}
