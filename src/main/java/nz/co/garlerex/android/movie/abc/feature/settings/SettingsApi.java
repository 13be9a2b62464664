package nz.co.garlerex.android.movie.abc.feature.settings;

import unnamed.Single;

/**
 * Fetches app settings from the server.
 */
public interface SettingsApi {
	Single getSettings();
}
