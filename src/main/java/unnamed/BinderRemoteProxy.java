/*
 * Passes a binder, its interface descriptor and a transaction code unchanged to the nu6
 * constructor.
 */
package unnamed;

import android.os.IBinder;

public final class BinderRemoteProxy extends nu6 {
    public BinderRemoteProxy(IBinder iBinder, String interfaceDescriptor, int wrappedBinderTransactionCode) {
        super(iBinder, interfaceDescriptor, wrappedBinderTransactionCode);
    }
}
