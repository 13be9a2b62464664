/*
 * Strips event parameter bundles down to an allow-list of keys and marks each bundle it strips.
 * loadAllowedParams fills the shared static allowedParams from the app settings' key array and
 * falls back to a lazily built default set. stripNonAllowedParams does nothing until enabled is
 * true and that set is non-null. hasRestrictedFlag detects the "pm" marker that stripping writes.
 * Each method first asks CrashGuard whether it is suppressed and hands any Throwable to
 * CrashGuard.report instead of throwing.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;

public final class AppEventParamFilter {

    /**
     * While false, stripNonAllowedParams returns with the bundle untouched, even if an allow-list
     * is loaded.
     */
    public static boolean enabled;
    /**
     * Null means no list has been loaded, which also turns stripping off; only loadAllowedParams
     * assigns it.
     */
    public static HashSet<String> allowedParams;
    public static final AppEventParamFilter INSTANCE = new AppEventParamFilter();
    /**
     * Supplies the fallback set when the settings give no usable keys; it is built on the first
     * getValue call.
     */
    public static final LazyValue lazyDefaultParams = LazyFactory.create(DefaultParamsProvider.INSTANCE);

    public static final void stripNonAllowedParams(Bundle parameters) {
        if (CrashGuard.isSuppressed(AppEventParamFilter.class)) {
            return;
        }
        try {
            if (!enabled || parameters == null || parameters.isEmpty()
                    || allowedParams == null) {
                return;
            }
            // Keys are gathered first and removed after the loop, because removing from the bundle
            // while iterating its key set would change the set under the iterator.
            ArrayList<String> removedKeys = new ArrayList<>();
            for (String key : parameters.keySet()) {
                HashSet<String> allowed = allowedParams;
                Checks.requireNonNull(allowed);
                if (!allowed.contains(key)) {
                    removedKeys.add(key);
                }
            }
            // Example: with keys {a, b} and allow-list {a}, b is removed and "pm"="1" is then
            // added, so the bundle ends as {a, pm}. The marker is written even when nothing was
            // removed.
            Iterator iterator = removedKeys.iterator();
            while (iterator.hasNext()) {
                parameters.remove((String) iterator.next());
            }
            // "pm" marks the bundle as having been filtered
            parameters.putString("pm", "1");
        } catch (Throwable e) {
            // A failure part-way can leave the bundle partly stripped and without the "pm" marker.
            CrashGuard.report(e, AppEventParamFilter.class);
        }
    }

    public final void loadAllowedParams() {
        if (CrashGuard.isSuppressed(this)) {
            return;
        }
        try {
            String applicationId = com.facebook.c.b();
            // With no settings the method returns and keeps whatever allow-list was loaded before.
            AppSettings settings = AppSettingsLoader.querySettings(applicationId, false);
            if (settings == null) {
                return;
            }
            JSONArray keysArray = settings.allowedParamKeys;
            HashSet<String> params = null;
            if (!CrashGuard.isSuppressed(this) && keysArray != null) {
                try {
                    // An empty array leaves params null, so the defaults are used rather than an
                    // empty list that would strip every key.
                    if (keysArray.length() != 0) {
                        params = new HashSet<>();
                        int i = 0;
                        for (int length = keysArray.length(); i < length; ++i) {
                            String key = keysArray.getString(i);
                            Checks.requireNonNullValue(key, "jsonArray.getString(i)");
                            params.add(key);
                        }
                    }
                } catch (Throwable e) {
                    CrashGuard.report(e, this);
                    // A failure on any element discards the partly built set, so the defaults are
                    // used instead.
                    params = null;
                }
            }
            if (params == null) {
                HashSet<String> defaults = null;
                if (!CrashGuard.isSuppressed(this)) {
                    try {
                        defaults = (HashSet<String>) lazyDefaultParams.getValue();
                    } catch (Throwable e) {
                        CrashGuard.report(e, this);
                    }
                }

                params = defaults;
            }

            // This can assign null when the defaults also failed, which turns stripping off until
            // the next load.
            allowedParams = params;
        } catch (Throwable e) {
            CrashGuard.report(e, this);
        }
    }

    public final boolean hasRestrictedFlag(Bundle parameters) {
        if (CrashGuard.isSuppressed(this)) {
            return false;
        } else if (parameters == null) {
            return false;
        } else {
            try {
                // Only the string "1" under "pm" counts; a missing key or any other value gives
                // false.
                return parameters.containsKey("pm") && Checks.areEqual(parameters.get("pm"), "1");
            } catch (Throwable e) {
                CrashGuard.report(e, this);
                return false;
            }
        }
    }

}
