package unnamed;

import timber.log.Timber;

/** Logging under the names its callers use; each hands on to Timber. */
public final class Logger2 {
    public static final Logger2 instance = new Logger2();
    public static final Logger2 logger = instance;

    private Logger2() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void d(Throwable t) {
        Timber.d(t);
    }

    public static void debug(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void log(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void log(Throwable t) {
        Timber.d(t);
    }

    public static void info(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void w(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void warn(String message, Object... args) {
        Timber.w(message, args);
    }

    public static void warn(String message, Throwable t) {
        Timber.w(t, message);
    }

    public static void e(Throwable t) {
        Timber.e(t);
    }

    public static void e(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void error(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void error(Throwable t) {
        Timber.e(t);
    }

    public static void error(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void logError(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void logError(String message, Throwable t) {
        Timber.e(t, message);
    }

    public static void logError(Throwable t) {
        Timber.e(t);
    }

    public static void logException(Throwable t) {
        Timber.e(t);
    }

    public static void logFailure(Throwable t) {
        Timber.e(t);
    }

    public void log(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public void logThrowable(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }
}
