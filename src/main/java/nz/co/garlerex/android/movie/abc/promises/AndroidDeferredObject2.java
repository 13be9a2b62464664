package nz.co.garlerex.android.movie.abc.promises;

import org.jdeferred.android.AndroidDeferredObject;

/**
 * A deferred that is settled by its owner and delivers the Android-scoped callbacks of its promise
 * on the UI thread.
 */
public class AndroidDeferredObject2<D, F, P> extends AndroidDeferredObject<D, F, P> {

    public AndroidDeferredObject2() {
        super();
    }
}
