package unnamed;

import timber.log.Timber;

/** Timber under its shrunk name and member names. */
public final class ot5 {
    public static final ot5 c = new ot5();

    private ot5() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void b(Throwable t) {
        Timber.e(t);
    }

    public static void d(Throwable t) {
        Timber.e(t);
    }

    public void l(Throwable t) {
        Timber.e(t);
    }
}
