package nz.co.garlerex.android.movie.abc.feature.splash;

import unnamed.FilmDetailsModel2;

/**
 * Flags for the current app session, exposed as streams.
 */
public interface AppSessionDataRepository {
    void skippedStartupLogin();

    FilmDetailsModel2 getHandledUpcomingBooking();

    void showedStartupCinemaSelection();

    FilmDetailsModel2 getHasShownStartupCinemaSelection();

    FilmDetailsModel2 getHasSkippedStartupLogin();

    void handledUpcomingBooking(String str);
}
