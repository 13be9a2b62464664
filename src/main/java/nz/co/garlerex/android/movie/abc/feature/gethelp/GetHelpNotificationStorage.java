/*
 * Persists the get-help topic with its comment, and a request expiry, in a private
 * SharedPreferences file. Each update writes only its own keys, and passing null removes them so
 * the matching getter returns null.
 */
package nz.co.garlerex.android.movie.abc.feature.gethelp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

import nz.co.garlerex.android.movie.abc.models.GetHelpModel;

import org.joda.time.DateTime;

import unnamed.HelpTopic;

/**
 * Keeps the get-help form and the request time in preferences; null clears either.
 */
public class GetHelpNotificationStorage {
    private static final String PREFERENCES_NAME = "GetHelp";
    private static final String KEY_EXPIRY = "expiry";
    private static final String KEY_TOPIC = "topic";
    private static final String KEY_COMMENT = "comment";

    private final SharedPreferences preferences;

    @Inject
    public GetHelpNotificationStorage(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public DateTime getExpiryDate() {
        // The contains check lets a missing expiry read as null rather than as epoch time 0.
        return preferences.contains(KEY_EXPIRY) ? new DateTime(preferences.getLong(KEY_EXPIRY, 0L)) : null;
    }

    public GetHelpModel getHelpModel() {
        String topic = preferences.getString(KEY_TOPIC, null);
        if (topic == null) {
            return null;
        }
        // A missing comment reads as an empty string. A stored topic name that is no longer a
        // HelpTopic constant makes valueOf throw.
        return new GetHelpModel(HelpTopic.valueOf(topic), preferences.getString(KEY_COMMENT, ""));
    }

    public void update(GetHelpModel getHelpModel) {
        SharedPreferences.Editor editor = preferences.edit();
        if (getHelpModel == null) {
            editor.remove(KEY_TOPIC).remove(KEY_COMMENT);
        } else {
            editor.putString(KEY_TOPIC, getHelpModel.getHelpTopic().name()).putString(KEY_COMMENT, getHelpModel.getUserComment());
        }
        // apply changes the in-memory preferences at once and writes to disk in the background, so
        // a following read sees the change.
        editor.apply();
    }

    public void update(DateTime expiryDate) {
        SharedPreferences.Editor editor = preferences.edit();
        if (expiryDate == null) {
            editor.remove(KEY_EXPIRY);
        } else {
            // Only the instant is stored, as milliseconds; the DateTime read back uses the default
            // time zone.
            editor.putLong(KEY_EXPIRY, expiryDate.getMillis());
        }
        editor.apply();
    }
}
