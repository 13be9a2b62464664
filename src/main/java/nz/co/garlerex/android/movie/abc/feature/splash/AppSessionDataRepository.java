/*
 * Contract for session flags: whether startup login was skipped, whether startup cinema selection
 * was shown, and which upcoming bookings were handled.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Observable;

public interface AppSessionDataRepository {
    void skippedStartupLogin();

    Observable getHandledUpcomingBooking();

    void showedStartupCinemaSelection();

    Observable getHasShownStartupCinemaSelection();

    Observable getHasSkippedStartupLogin();

    void handledUpcomingBooking(String str);
}
