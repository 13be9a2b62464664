/*
 * Caches the platform SDK level in sdkVersion once, at class initialization, and reads it through
 * reflection so the class still loads where Android classes are absent.
 */
package unnamed;

public abstract class AndroidVersion {
    public static final Integer sdkVersion = findSdkVersion();

    // Reads Build.VERSION.SDK_INT reflectively; null when not running on Android.
    private static Integer findSdkVersion() {
        Object value = null;
        try {
            Object rawValue = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            if (rawValue instanceof Integer) {
                value = rawValue;
            }
            Integer version = (Integer) value;
            // A zero or negative level is treated like absence, so callers only ever see null or a
            // positive number.
            return (version == null || version <= 0) ? null : version;
        } catch (Throwable throwable) {
            return null;
        }
    }
}
