/*
 * Keeps the pairing token as one string in private preferences named MasterPass. Reads return null
 * until a token is written, and each write replaces the previous token.
 */
package nz.co.garlerex.android.movie.abc.feature.payments.masterpass;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

/**
 * Keeps the pairing token in the "MasterPass" preferences, which are cleared on sign-out.
 */
public class MasterPassStorage implements IMasterPassStorage {
    private static final String PREFERENCES_NAME = "MasterPass";
    private static final String KEY_LAT = "lat";

    private final SharedPreferences preferences;

    @Inject
    public MasterPassStorage(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getLat() {
        return preferences.getString(KEY_LAT, null);
    }

    @Override
    public void setLat(String lat) {
        // apply commits in memory at once and writes to disk in the background, so later reads in
        // this process see the value before it is persisted.
        preferences.edit().putString(KEY_LAT, lat).apply();
    }
}
