/*
 * Contract for running the app launch as a Completable while publishing its progress as
 * LaunchProcessEvents.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface ApplicationLaunchManager {
    Observable<LaunchProcessEvents> getLaunchProcessEvents();

    Completable applicationLaunch();
}
