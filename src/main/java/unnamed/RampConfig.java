/*
 * Builds the RAMP_CONFIG JSON at construction from stored data, falling back to a built-in
 * default. When nothing is stored, ConfigFetcher.fetch is called and the default is used. When a
 * stored copy exists but is expired against its saved timestamp, a fetch is called and the stored
 * copy is still used. Any exception logs and substitutes the default, so config is never null.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RampConfig extends BaseConfig {

    public final JSONObject config;

    public RampConfig(@NonNull SettingsState settingsState, @NonNull Handler handler) {
        ConfigKeys.CONF_REFRESH_TIME_KEY.toString();
        Context context = settingsState.context;
        JSONObject loaded = null;
        try {
            loaded = BaseConfig.load(context, "RAMP_CONFIG");
            if (loaded == null) {
                ConfigFetcher fetcher = new ConfigFetcher(ConfigUrls.RAMP_CONFIG_URL, settingsState, handler, null);
                fetcher.listener.getClass();
                fetcher.fetch();
                loaded = defaultConfig();
            } else {
                // The saved timestamp must parse as a decimal long. A non-numeric value throws
                // NumberFormatException, which the catch turns into the default config.
                boolean expired = BaseConfig.isExpired(loaded, Long.parseLong(getTimestamp(context, "RAMP_CONFIG")), ConfigType.RAMP);
                if (expired) {
                    boolean logEnabled = Logs.enabled;
                    ConfigFetcher fetcher = new ConfigFetcher(ConfigUrls.RAMP_CONFIG_URL, settingsState, handler, null);
                    fetcher.listener.getClass();
                    fetcher.fetch();
                }
            }
        } catch (Exception e) {
            Logs.log(getClass(), e);
            loaded = defaultConfig();
        }
        this.config = loaded;
        try {
            this.config.toString(2);
            boolean logEnabled = Logs.enabled;
        } catch (JSONException ignored) {
        }
    }

    /**
     * Four sections, keyed s, hw, ts and td, are each built by a separate call, so they share no
     * arrays. A refresh time of 7200 is added under CONF_REFRESH_TIME_KEY.
     */
    public final JSONObject defaultConfig() {
        boolean logEnabled = Logs.enabled;
        JSONObject json = new JSONObject();
        try {
            json.put("s", defaultRampSection());
            json.put("hw", defaultRampSection());
            json.put("ts", defaultRampSection());
            json.put("td", defaultRampSection());
            json.put(ConfigKeys.CONF_REFRESH_TIME_KEY.toString(), 7200);
        } catch (JSONException e) {
            Logs.log(getClass(), e);
        }
        return json;
    }

    /**
     * Each section is closed (open false) with threshold 0, minimum version 4.4.0, and empty
     * excluded, app id and app source arrays. An exception here leaves the section only partly
     * filled.
     */
    public final JSONObject defaultRampSection() {
        JSONObject json = new JSONObject();
        try {
            json.put(ConfigKeys.OPEN.toString(), false);
            json.put(ConfigKeys.RAMP_THRESHOLD.toString(), 0);
            json.put(ConfigKeys.MIN_VERSION.toString(), "4.4.0");
            json.put(ConfigKeys.EXCLUDED.toString(), new JSONArray());
            json.put(ConfigKeys.APP_IDS.toString(), new JSONArray());
            json.put(ConfigKeys.APP_SOURCES.toString(), new JSONArray());
        } catch (Exception e) {
            e.getLocalizedMessage();
            boolean logEnabled = Logs.enabled;
        }
        return json;
    }
}
