/*
 * Declares one asynchronous settings fetch, returned as an untyped RxJava Single.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import io.reactivex.Single;

public interface SettingsApi {
	Single getSettings();
}
