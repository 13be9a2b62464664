package nz.co.garlerex.android.movie.abc.feature.splash;

import unnamed.FilmDetailsModel2;

/**
 * Tells whether the startup cinema selection must be shown, and records that it was.
 */
public interface StartupCinemaSelectionService {
   FilmDetailsModel2 getForcedCinemaSelection();

   void hasShownStartupCinemaSelection();
}
