package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Single;

public interface UpcomingBookingService {

    Single getUpcomingBookings(boolean forceRefresh);

    /**
     * Ids recorded here are dropped from later getUpcomingBookings results.
     */
    void shownUpcomingBookingDialog(String bookingId);
}
