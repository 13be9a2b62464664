/*
 * Closed set of startup login outcomes: Required, LoggedIn and NotRequired. Each is a single
 * shared INSTANCE, so streams can compare states with plain equality. The private constructor lets
 * only the nested classes extend it.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

/**
 * Whether a startup login is required.
 */
public abstract sealed class StartupLoginState {

    private StartupLoginState() {

    }

    /**
     * @see StartupLoginService#getStartupLoginRequired
     */
    public static final class Required extends StartupLoginState {

        public static final Required INSTANCE;

        private Required() {
        }

        static {
            INSTANCE = new Required();
        }
    }

    public static final class LoggedIn extends StartupLoginState {

        public static final LoggedIn INSTANCE = new LoggedIn();

        private LoggedIn() {
        }
    }

    public static final class NotRequired extends StartupLoginState {

        public static final NotRequired INSTANCE = new NotRequired();

        private NotRequired() {
        }
    }

}
