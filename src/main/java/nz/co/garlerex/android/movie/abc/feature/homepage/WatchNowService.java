/*
 * Contract for watch-now data: refresh sessions, observe sessions, and read or set the preferred
 * cinema by site id.
 */
package nz.co.garlerex.android.movie.abc.feature.homepage;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface WatchNowService {
    Completable refreshSessions();
    Observable getSessions();
    Observable getPreferredCinema();
    Completable setPreferredCinema(String siteId);
}
