/*
 * Contract for whether cinema selection is forced at startup, and for recording that it has been
 * shown.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Observable;

public interface StartupCinemaSelectionService {
   Observable<Boolean> getForcedCinemaSelection();

   void hasShownStartupCinemaSelection();
}
