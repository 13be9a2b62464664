package nz.co.garlerex.android.movie.abc.feature.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationManagerCompat;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's push notification choices: the app's own toggles in the default shared preferences,
 * and whether the system lets the app post notifications at all.
 */
@Singleton
public class UserNotificationSettings {
    static final String PREF_NOTIFICATION_ENABLED = "vista_pref_notification_enabled";
    static final String PREF_NOTIFICATION_SOUND = "vista_pref_notification_sound";
    static final String PREF_NOTIFICATION_VIBRATION = "vista_pref_notification_vibration";
    static final String PREF_NOTIFICATION_LIGHT = "vista_pref_notification_light";

    private final Context context;
    private final SharedPreferences preferences;
    private boolean pushEnabledBySystem;

    @Inject
    public UserNotificationSettings(final Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        checkPushEnabledBySystem();
    }

    /**
     * Reads the system setting again, as the user may have changed it outside the app.
     */
    public void checkPushEnabledBySystem() {
        pushEnabledBySystem = NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public boolean isPushEnabledBySystem() {
        return pushEnabledBySystem;
    }

    public boolean isPushEnabled() {
        return preferences.getBoolean(PREF_NOTIFICATION_ENABLED, true);
    }

    public boolean isPushSoundEnabled() {
        return preferences.getBoolean(PREF_NOTIFICATION_SOUND, true);
    }

    public boolean isPushVibrationEnabled() {
        return preferences.getBoolean(PREF_NOTIFICATION_VIBRATION, true);
    }

    public boolean isPushLightEnabled() {
        return preferences.getBoolean(PREF_NOTIFICATION_LIGHT, true);
    }
}
