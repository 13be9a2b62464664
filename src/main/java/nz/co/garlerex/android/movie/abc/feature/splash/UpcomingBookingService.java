/*
 * Contract for fetching upcoming booking ids and recording which booking dialog was shown.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Single;

import java.util.List;

public interface UpcomingBookingService {

    Single<List<String>> getUpcomingBookings(boolean forceRefresh);

    void shownUpcomingBookingDialog(String bookingId);
}
