/*
 * Declares typed reads of settings, JSON writes as user values or as defaults, build-version
 * tracking and change-listener registration.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonObject;

/**
 * Keeps the app settings on the device, under the keys of SettingConstants.
 */
public interface SettingsStorage {

	boolean getBool(String key);

	boolean getBool(String key, boolean defaultValue);

	int getInt(String key);

	String getString(String key);

	/**
	 * With useDefault false, a key with no stored value gives null instead of its declared
	 * default.
	 */
	String getString(String key, boolean useDefault);

	boolean newVersionInstalled();

	void loadDefaults();

	void migrate();

	void registerKeyChangeListener();

	void unregisterKeyChangeListener();

	boolean storeJsonSettings(JsonObject settings, boolean isDefaultSettings);

	boolean storeJsonSettingsFromFile(JsonObject settings);

	void setCurrentVersion(int versionCode);

	String getLocalSettings();
}
