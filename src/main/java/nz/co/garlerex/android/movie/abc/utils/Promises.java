package nz.co.garlerex.android.movie.abc.utils;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

/**
 * Ready-made promises.
 */
public final class Promises {

    private Promises() {
    }

    /**
     * A promise that is already resolved with the value.
     */
    public static <D, F, P> Promise<D, F, P> resolve(D value) {
        return new DeferredObject<D, F, P>().resolve(value).promise();
    }
}
