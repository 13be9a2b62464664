/*
 * Stores settings in the default shared preferences and keeps its bookkeeping in a separate
 * private file: the settings version, the installed build code and the set of user-set keys. Reads
 * fetch the raw stored object through getAll and coerce it to the requested type, falling back to
 * the SettingConstants default for the key. JSON writes go through putJson, which converts each
 * primitive to the type its setting declares, or removes the key when it can't. While the listener
 * is registered, each change to the default preferences, including this class's own writes, posts
 * a SettingsUpdatedEvent carrying the changed key.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.preference.PreferenceManager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.inject.Inject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import nz.co.garlerex.android.movie.abc.R;
import nz.co.garlerex.android.movie.abc.appservice.IContextProvider;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SettingConstants;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;

/**
 * Settings live in the default shared preferences, where VistaSettings reads them. Values stored
 * by the user (not as defaults) are remembered by key, and defaults from the server never replace
 * them.
 */
public final class SettingsStorageImpl implements SettingsStorage {
	/**
	 * The bookkeeping file is kept apart, so migrate and the change listener, which work on the
	 * default preferences, never see these keys.
	 */
	private static final String PREFS_STORAGE = "settings_storage";
	private static final String KEY_VERSION = "settings_version";
	private static final String KEY_INSTALLED_VERSION_CODE = "installed_version_code";
	/**
	 * String set of every key written with isDefaultSettings false.
	 */
	private static final String KEY_USER_SET_KEYS = "user_set_keys";

	private final IContextProvider contextProvider;
	private final BusInterface bus;
	private final JsonElementMapper jsonElementMapper;
	/**
	 * Filled once in the constructor from SettingConstants.ALL; a key that is not in it has no
	 * declared type or default.
	 */
	private final Map<String, SettingConstants.Setting> settingsByKey = new HashMap<>();
	/**
	 * Kept in a field because SharedPreferences holds registered listeners only weakly; a listener
	 * with no other reference could be collected and stop firing.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener keyChangeListener;
	/**
	 * Guards against registering or unregistering the listener twice.
	 */
	private boolean listening;

	@Inject
	public SettingsStorageImpl(IContextProvider contextProvider, BusInterface bus, JsonElementMapper jsonElementMapper) {
		this.contextProvider = contextProvider;
		this.bus = bus;
		this.jsonElementMapper = jsonElementMapper;
		for (SettingConstants.Setting setting : SettingConstants.ALL) {
			settingsByKey.put(setting.key, setting);
		}
		this.keyChangeListener = (sharedPreferences, key) -> bus.post(new SettingsUpdatedEvent(key));
	}

	private Context context() {
		return contextProvider.getApplicationContext();
	}

	private SharedPreferences preferences() {
		return PreferenceManager.getDefaultSharedPreferences(context());
	}

	private SharedPreferences storagePreferences() {
		return context().getSharedPreferences(PREFS_STORAGE, Context.MODE_PRIVATE);
	}

	private Set<String> userSetKeys() {
		// Copies the stored set, because the set returned by getStringSet must not be modified,
		// and storeJsonSettings adds to the copy.
		return new HashSet<>(storagePreferences().getStringSet(KEY_USER_SET_KEYS, new HashSet<>()));
	}

	private Object defaultValue(String key) {
		SettingConstants.Setting setting = settingsByKey.get(key);
		// An unknown key has no default, so callers fall back to false, 0 or null.
		return setting != null ? setting.defaultValue : null;
	}

	@Override
	public boolean getBool(String key) {
		Object defaultValue = defaultValue(key);
		// A declared default that is not a Boolean, or an unknown key, falls back to false.
		return getBool(key, defaultValue instanceof Boolean && (Boolean) defaultValue);
	}

	@Override
	public boolean getBool(String key, boolean defaultValue) {
		// getAll is used instead of getBoolean so that a value stored as a String is read rather
		// than throwing a ClassCastException.
		Object value = preferences().getAll().get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		if (value instanceof String) {
			// e.g. a stored "Yes" gives true, while "maybe" gives defaultValue.
			return toBoolean((String) value, defaultValue);
		}
		return defaultValue;
	}

	@Override
	public int getInt(String key) {
		Object defaultValue = defaultValue(key);
		int fallback = defaultValue instanceof Integer ? (Integer) defaultValue : 0;
		Object value = preferences().getAll().get(key);
		if (value instanceof Number) {
			// A stored Long or Float is narrowed by intValue; e.g. 2.9f gives 2.
			return ((Number) value).intValue();
		}
		if (value instanceof String) {
			try {
				// e.g. " 15 " gives 15 after trimming, while "15.0" fails to parse and gives the
				// fallback.
				return Integer.parseInt(((String) value).trim());
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
		return fallback;
	}

	@Override
	public String getString(String key) {
		return getString(key, true);
	}

	@Override
	public String getString(String key, boolean useDefault) {
		Object value = preferences().getAll().get(key);
		if (value != null) {
			// Any stored type comes back as text, so a Boolean true is returned as "true".
			return value.toString();
		}
		if (useDefault) {
			Object defaultValue = defaultValue(key);
			return defaultValue != null ? defaultValue.toString() : null;
		}
		return null;
	}

	private int installedVersionCode() {
		try {
			PackageInfo packageInfo = context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// A failed lookup gives 0, which is then stored and compared like any other code.
			return 0;
		}
	}

	/**
	 * True until a settings version has been recorded for the installed build, so on the first
	 * launch and after each update.
	 */
	@Override
	public boolean newVersionInstalled() {
		SharedPreferences storage = storagePreferences();
		// The MIN_VALUE fallback makes a missing build code count as a change; e.g. stored 41 with
		// installed 42 gives true.
		return !storage.contains(KEY_VERSION) || storage.getInt(KEY_INSTALLED_VERSION_CODE, Integer.MIN_VALUE) != installedVersionCode();
	}

	@Override
	public void setCurrentVersion(int versionCode) {
		// Records both codes with a synchronous commit; newVersionInstalled compares only the
		// build code, but it needs the version key to be present.
		storagePreferences().edit()
				.putInt(KEY_VERSION, versionCode)
				.putInt(KEY_INSTALLED_VERSION_CODE, installedVersionCode())
				.commit();
	}

	/**
	 * Writes the default of each setting that holds no value yet; values already kept stay.
	 */
	@Override
	public void loadDefaults() {
		SharedPreferences preferences = preferences();
		SharedPreferences.Editor editor = preferences.edit();
		for (SettingConstants.Setting setting : SettingConstants.ALL) {
			// contains only checks presence, so a key stored with any value, even one of another
			// type, is left alone.
			if (!preferences.contains(setting.key)) {
				// A null default writes nothing.
				putValue(editor, setting.key, setting.defaultValue);
			}
		}
		editor.commit();
	}

	/**
	 * Rewrites values kept under an older type (such as "true" for a Boolean setting) in the type
	 * their setting now has; a value that can't be read in that type is removed, so the default
	 * applies.
	 */
	@Override
	public void migrate() {
		SharedPreferences.Editor editor = preferences().edit();
		// Edits go through the editor and take effect only at the commit after the loop, so the
		// map being iterated does not change.
		for (Map.Entry<String, ?> entry : preferences().getAll().entrySet()) {
			SettingConstants.Setting setting = settingsByKey.get(entry.getKey());
			Object value = entry.getValue();
			// Keys outside SettingConstants, and null values, are left as they are.
			if (setting == null || value == null) {
				continue;
			}
			switch (setting.type) {
				case Boolean:
					if (!(value instanceof Boolean)) {
						// A Boolean setting needs a non-null Boolean default here, since it is
						// unboxed for toBoolean; e.g. a stored "no" becomes false.
						editor.putBoolean(setting.key, toBoolean(value.toString(), (Boolean) setting.defaultValue));
					}
					break;
				case Integer:
					if (!(value instanceof Integer)) {
						try {
							// Longs and Floats are reparsed through their text; e.g. 3L gives "3"
							// and then 3, while 2.5f gives "2.5", which fails and removes the key.
							editor.putInt(setting.key, Integer.parseInt(value.toString().trim()));
						} catch (NumberFormatException e) {
							editor.remove(setting.key);
						}
					}
					break;
				default:
					if (!(value instanceof String)) {
						// e.g. a stored Boolean false becomes "false".
						editor.putString(setting.key, value.toString());
					}
					break;
			}
		}
		editor.commit();
	}

	@Override
	public void registerKeyChangeListener() {
		if (!listening) {
			preferences().registerOnSharedPreferenceChangeListener(keyChangeListener);
			listening = true;
		}
	}

	@Override
	public void unregisterKeyChangeListener() {
		if (listening) {
			preferences().unregisterOnSharedPreferenceChangeListener(keyChangeListener);
			listening = false;
		}
	}

	@Override
	public boolean storeJsonSettings(JsonObject settings, boolean isDefaultSettings) {
		// null stores nothing and returns false; an empty object returns the result of an empty
		// commit.
		if (settings == null) {
			return false;
		}
		Set<String> userSetKeys = userSetKeys();
		SharedPreferences.Editor editor = preferences().edit();
		for (Map.Entry<String, JsonElement> entry : settings.entrySet()) {
			String key = entry.getKey();
			// e.g. after a user write of key A, a later default object holding A and B writes only
			// B.
			if (isDefaultSettings && userSetKeys.contains(key)) {
				continue;
			}
			// A JSON null in user mode removes the value but still marks the key as user-set.
			putJson(editor, key, entry.getValue());
			if (!isDefaultSettings) {
				userSetKeys.add(key);
			}
		}
		if (!isDefaultSettings) {
			// The user-set keys go to the bookkeeping file; the method's result reflects only the
			// settings commit.
			storagePreferences().edit().putStringSet(KEY_USER_SET_KEYS, userSetKeys).commit();
		}
		return editor.commit();
	}

	@Override
	public boolean storeJsonSettingsFromFile(JsonObject settings) {
		// Settings from the bundled file are always written as defaults.
		return storeJsonSettings(settings, true);
	}

	/**
	 * The build's own settings, bundled as a raw resource.
	 */
	@Override
	public String getLocalSettings() {
		// try-with-resources closes the stream on both success and failure.
		try (InputStream inputStream = context().getResources().openRawResource(R.raw.local_settings)) {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			// Copies in 4 KB chunks until read returns -1 at the end of the stream.
			while ((read = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, read);
			}
			// Decoding only after every byte is in keeps a multi-byte character that spans two
			// chunks intact.
			return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			// A read failure gives null instead of throwing.
			return null;
		}
	}

	private void putJson(SharedPreferences.Editor editor, String key, JsonElement element) {
		// A missing element or a JSON null removes the stored value, so the declared default
		// applies on the next read.
		if (element == null || element.isJsonNull()) {
			editor.remove(key);
			return;
		}
		if (!element.isJsonPrimitive()) {
			// Objects and arrays are stored as their JSON text.
			editor.putString(key, element.toString());
			return;
		}
		JsonPrimitive primitive = element.getAsJsonPrimitive();
		SettingConstants.Setting setting = settingsByKey.get(key);
		if (setting == null) {
			// An unknown key keeps JSON booleans as Booleans and stores numbers and strings as
			// text; e.g. 5 becomes "5".
			putValue(editor, key, primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsString());
			return;
		}
		switch (setting.type) {
			case Boolean:
				// A JSON string is passed through the injected bool mapper, and its result is read
				// with getAsBoolean.
				editor.putBoolean(key, primitive.isBoolean() ? primitive.getAsBoolean()
						: jsonElementMapper.getBoolMapper().mapStringToJsonElement(primitive.getAsString()).getAsBoolean());
				break;
			case Integer:
				try {
					// NumberFormatException is an IllegalArgumentException, so a value that can't
					// become an int removes the key instead of failing the whole write.
					editor.putInt(key, primitive.isNumber() ? primitive.getAsInt()
							: jsonElementMapper.getIntMapper().mapStringToJsonElement(primitive.getAsString()).getAsInt());
				} catch (IllegalArgumentException | IllegalStateException e) {
					editor.remove(key);
				}
				break;
			default:
				// Every other type is stored as the primitive's text.
				editor.putString(key, primitive.getAsString());
				break;
		}
	}

	private static void putValue(SharedPreferences.Editor editor, String key, Object value) {
		// Only Boolean, Integer and text are written; e.g. a Long default is stored as a String,
		// and a null value writes nothing.
		if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value != null) {
			editor.putString(key, value.toString());
		}
	}

	private static boolean toBoolean(String value, boolean defaultValue) {
		String trimmed = value.trim();
		// Case-insensitive after trimming; e.g. " YES " gives true, while "1" gives defaultValue.
		if ("true".equalsIgnoreCase(trimmed) || "yes".equalsIgnoreCase(trimmed)) {
			return true;
		}
		if ("false".equalsIgnoreCase(trimmed) || "no".equalsIgnoreCase(trimmed)) {
			return false;
		}
		return defaultValue;
	}
}
