/*
 * Closed set of version outcomes: Ready, shared as one instance, and two update variants. Each
 * update variant holds a url string set at construction and read through getUrl.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

/**
 * App version information
 */
public abstract sealed class VersionState {

    /**
     * Private, so only the nested classes can extend VersionState.
     */
    private VersionState() {
    }


    public static final class Ready extends VersionState {

        public static final Ready INSTANCE = new Ready();

        private Ready() {
        }
    }


    public static final class RecommendAppUpdate extends VersionState {

        private final String url;

        public final String getUrl() {
            return this.url;
        }

        public RecommendAppUpdate(String url) {
            super();
            this.url = url;
        }
    }


    public static final class ForceAppUpdate extends VersionState {

        private final String url;

        public final String getUrl() {
            return this.url;
        }

        public ForceAppUpdate(String url) {
            super();
            this.url = url;
        }
    }
}
