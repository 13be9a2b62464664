/*
 * Binder proxy passing its binder, string and integer unchanged to BinderProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends BinderProxy {
    public RemoteServiceProxy(IBinder binder, String str, int i) {
        super(binder, str, i);
    }
}
