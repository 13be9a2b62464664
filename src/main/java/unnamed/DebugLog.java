/*
 * Builds log tags by putting "TRuntime." in front of a caller-given name, and checks that debug
 * logging is enabled for that tag before formatting a message.
 */
package unnamed;

import android.os.Build;
import android.util.Log;

public abstract class DebugLog {
    public static void logDebug(String str, String format, Object arg) {
        if (Log.isLoggable(tagFor(str), Log.DEBUG)) {
            String.format(format, arg);
        }
    }

    // Below API 26 the tag is cut to 23 characters.
    public static String tagFor(String str) {
        if (Build.VERSION.SDK_INT < 26) {
            String tag = "TRuntime.".concat(str);
            // Example: a 20-character name gives a 29-character tag, which is cut to its first 23
            // characters.
            return tag.length() > 23 ? tag.substring(0, 23) : tag;
        }
        return "TRuntime.".concat(str);
    }
}
