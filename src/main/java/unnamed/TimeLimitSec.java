/*
 * A flag definition identified only by the fixed key string that getFlagKey returns.
 */
package unnamed;

public final class TimeLimitSec extends FlagDefinition {
    public static TimeLimitSec INSTANCE;

    @Override
    public final String getFlagKey() {
        return "com.google.firebase.perf.TimeLimitSec";
    }
}
