/*
 * Lazily created shared instance holding a RootTelemetryConfiguration, alongside a default
 * configuration built from zero and false arguments.
 */
package unnamed;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryManager {
    public static RootTelemetryManager instance = null;

    public static final RootTelemetryConfiguration DEFAULT_CONFIG = new RootTelemetryConfiguration(0, false, false, 0, 0);

    public RootTelemetryConfiguration configuration;

    /**
     * Synchronized, so concurrent first calls to getInstance create a single instance.
     */
    public static synchronized RootTelemetryManager getInstance() {
        if (instance == null) {
            instance = new RootTelemetryManager();
        }
        return instance;
    }
}
