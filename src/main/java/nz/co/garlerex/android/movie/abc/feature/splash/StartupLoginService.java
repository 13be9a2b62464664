package nz.co.garlerex.android.movie.abc.feature.splash;

import unnamed.FilmDetailsModel2;

/**
 * Tells whether login is required at startup, and records a skip.
 */
public interface StartupLoginService {
   FilmDetailsModel2 getStartupLoginRequired();

   void startupLoginSkipped();
}
