/*
 * Contract for a stream of startup login state and for recording a skipped login.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Observable;

public interface StartupLoginService {
   Observable<StartupLoginState> getStartupLoginRequired();

   void startupLoginSkipped();
}
