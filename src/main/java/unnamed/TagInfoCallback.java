/*
 * When the request completes, onDone passes the tag, the waiting deferred and the result, cast to
 * a raw List, to BookingServiceImpl.resolveTagInfo.
 */
package unnamed;

import java.util.List;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;

import nz.co.garlerex.android.movie.abc.appservice.BookingServiceImpl;

/**
 * Resolves a booking tag request with the tag infos the server returned.
 */
public final class TagInfoCallback implements DoneCallback {
    public final int kind;
    public final String tag;
    public final Deferred deferred;

    public TagInfoCallback(int kind, String tag, Deferred deferred) {
        this.kind = kind;
        this.tag = tag;
        this.deferred = deferred;
    }

    @Override
    public void onDone(Object result) {
        // A result that is not a List fails the cast with ClassCastException before the service is
        // reached.
        BookingServiceImpl.resolveTagInfo(this.tag, this.deferred, (List) result);
    }
}
