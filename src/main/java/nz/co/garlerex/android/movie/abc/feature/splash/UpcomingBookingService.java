package nz.co.garlerex.android.movie.abc.feature.splash;

import unnamed.Single;

public interface UpcomingBookingService {

    Single getUpcomingBookings(boolean forceRefresh);

    /**
     * Ids recorded here are dropped from later getUpcomingBookings results.
     */
    void shownUpcomingBookingDialog(String bookingId);
}
