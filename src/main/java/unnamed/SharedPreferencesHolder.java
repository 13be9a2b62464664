/*
 * Lazily opens one SharedPreferences file under a fixed name in private mode (0) and shares the
 * wrapper across the process. The field is volatile and is checked again inside the class lock.
 * Threads that race past the first null check therefore create only one holder, and readers see it
 * fully built.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesHolder {
    public static volatile SharedPreferencesHolder instance;
    public final SharedPreferences preferences;

    public SharedPreferencesHolder(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
    }

    public static SharedPreferencesHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (SharedPreferencesHolder.class) {
                if (instance == null) {
                    instance = new SharedPreferencesHolder(context.getSharedPreferences("com.braintreepayments.api.SHARED_PREFERENCES", 0));
                }
            }
        }
        return instance;
    }
}
