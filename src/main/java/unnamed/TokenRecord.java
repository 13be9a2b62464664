/*
 * Holds a stored token with its app version and timestamp, and parses the stored string form,
 * which is either a bare token or a JSON object.
 */
package unnamed;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenRecord {
    public static final int VERSION;

    public static final long MAX_AGE_MILLIS;

    public final String token;

    public final String appVersion;
    public final long timestamp;

    static {
        VERSION = 0;
        // Seven days is 604,800,000 milliseconds.
        MAX_AGE_MILLIS = TimeUnit.DAYS.toMillis(7);
    }

    public TokenRecord(String token, String appVersion, long timestamp) {
        this.token = token;
        this.appVersion = appVersion;
        this.timestamp = timestamp;
    }

    public static TokenRecord parse(String tokenFromPrefs) {
        // TextUtils.isEmpty is true for null and for zero-length input, and both return null.
        if (TextUtils.isEmpty(tokenFromPrefs)) {
            return null;
        }
        // Any string that does not start with a brace is taken as a bare token: "abc" becomes
        // token "abc" with a null app version and timestamp 0.
        if (!tokenFromPrefs.startsWith("{")) {
            return new TokenRecord(tokenFromPrefs, null, 0);
        }
        try {
            // All three keys are required. A missing key, a value of the wrong type or malformed
            // JSON raises JSONException, and parse returns null.
            JSONObject json = new JSONObject(tokenFromPrefs);
            return new TokenRecord(
                    json.getString("token"),
                    json.getString("appVersion"),
                    json.getLong("timestamp"));
        } catch (JSONException e) {
            e.toString();
            return null;
        }
    }
}
