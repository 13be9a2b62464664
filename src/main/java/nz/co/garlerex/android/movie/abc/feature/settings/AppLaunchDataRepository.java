/*
 * Declares one asynchronous load of app launch data, returned as an untyped RxJava Single.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import io.reactivex.Single;

public interface AppLaunchDataRepository {
	Single loadAppLaunchData();
}
