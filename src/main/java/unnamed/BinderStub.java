/*
 * Base for a Binder that is its own IInterface: the constructor registers it under a descriptor,
 * and onTransact screens each call before passing the code and both parcels to the subclass's
 * onRequest.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(final String descriptor) {
        this.attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(final int n, final Parcel parcel, final Parcel parcel2, final int n2) throws RemoteException {
        if (n > 16777215) {
            // Codes above the user range go to the system handlers first
            if (super.onTransact(n, parcel, parcel2, n2)) {
                return true;
            }
        } else {
            // User-range codes must carry the matching interface token, or enforceInterface throws
            // SecurityException.
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        // Also reached when the system handler declines a high code; the flags argument is not
        // passed on.
        return this.onRequest(n, parcel, parcel2);
    }

    public abstract boolean onRequest(final int p0, final Parcel p1, final Parcel p2) throws RemoteException;
}
