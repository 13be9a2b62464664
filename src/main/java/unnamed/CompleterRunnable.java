/*
 * Runnable that passes its stored completer to one of two static routines, picked by the mode
 * given at construction.
 */
package unnamed;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CompleterRunnable
implements Runnable {
    public final int mode;
    public final CallbackToFutureAdapter.Completer completer;
    public CompleterRunnable(int n, CallbackToFutureAdapter.Completer completer) {
        this.mode = n;
        this.completer = completer;
    }
    @Override
    public final void run() {
        switch (this.mode) {
            // Only mode 0 takes this branch; any other value, such as 1 or -1, falls to the
            // default.
            case 0: {
                DefaultSurfaceProcessor.k(this.completer);
                return;
            }
            default: {
                Futures.g(this.completer);
                return;
            }
        }
    }
}
