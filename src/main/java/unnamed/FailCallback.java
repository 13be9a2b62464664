package unnamed;

import com.android.volley.VolleyError;

import org.jdeferred.Deferred;

import nz.co.garlerex.android.movie.abc.appservice.BookingServiceImpl;

/**
 * Failure callbacks that reject the deferred a service handed out; kind picks the service's way
 * of rejecting.
 */
public final class FailCallback implements org.jdeferred.FailCallback {
    public final Deferred deferred;
    public final int kind;

    public FailCallback(Deferred deferred, int kind) {
        this.deferred = deferred;
        this.kind = kind;
    }

    @Override
    public void onFail(Object error) {
        switch (this.kind) {
            case 2:
                BookingServiceImpl.rejectTagInfo(this.deferred, (VolleyError) error);
                return;
            default:
                this.deferred.reject(error);
        }
    }
}
