/*
 * Declares the settings operations the app uses: reading typed values by key, loading defaults,
 * migrating and versioning stored settings, and watching key changes. It also covers fetching
 * remote settings as a Completable, storing JSON settings, and publishing the current
 * ApplicationSettings as an Observable.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonObject;

import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface SettingsRepository  {

	void emitSettings();

	void loadDefaults();

	void migrate();

	void registerKeyChangeListener();

	boolean newVersionInstalled();

	boolean getBool(String key);

	boolean getBool(String key, boolean defaultValue);

	int getInt(String key);

	String getString(String key);

	String getString(String key, boolean defaultValue);

	void setCurrentVersion(int versionCode);

	ApplicationSettings getCurrentSettings();

	Observable getSettings();

	Completable fetchSettings();

	boolean storeJsonSettings(JsonObject json);

	boolean storeJsonSettings(JsonObject json, boolean isDefault);

	String getLocalSettings();

	void unregisterKeyChangeListener();
}
