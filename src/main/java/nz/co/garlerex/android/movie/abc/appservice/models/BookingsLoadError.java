package nz.co.garlerex.android.movie.abc.appservice.models;

import com.android.volley.VolleyError;

import java.util.List;

import nz.co.garlerex.android.movie.abc.models.Booking;

/**
 * A failed load of the member's bookings, with the bookings stored on the device so that callers
 * can still show something.
 */
public class BookingsLoadError extends Exception {

    private final VolleyError volleyError;
    private final List<Booking> cachedData;

    public BookingsLoadError(VolleyError volleyError, List<Booking> cachedData) {
        super(volleyError);
        this.volleyError = volleyError;
        this.cachedData = cachedData;
    }

    public VolleyError getVolleyError() {
        return volleyError;
    }

    public List<Booking> getCachedData() {
        return cachedData;
    }
}
