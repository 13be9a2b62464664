/*
 * Holds one shared dispatcher whose Handler posts work to the main thread's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadScheduling {
    public static final HandlerDispatcher mainThreadScheduler =  new HandlerDispatcher(new Handler(Looper.getMainLooper()));
}
