/*
 * Binder interface whose two calls may throw RemoteException. One returns a delegate object and
 * the other an integer version.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface ProviderInterface extends IInterface {
    ProviderDelegate getDelegate() throws RemoteException;

    int getVersion() throws RemoteException;
}
