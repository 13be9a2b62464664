package nz.co.garlerex.android.movie.abc.dataprovider.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;

/**
 * The Base64 key that signs API requests, kept in the app's private preferences. Without a key,
 * requests go out unsigned.
 */
public class APIHashingKeyStore {

    private static final String PREFERENCES = "nz.co.garlerex.android.movie.abc.dataprovider.data.APIHashingKeyStore";
    private static final String KEY_HMAC = "HmacKey";

    private final SharedPreferences preferences;

    @Inject
    public APIHashingKeyStore(Context context) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public String getHmacKey() {
        return preferences.getString(KEY_HMAC, null);
    }
}
