/*
 * Declares one asynchronous read of the stored display profile.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import io.reactivex.Single;

public interface DisplayConfigStorage {
	Single getDisplay();
}
