/*
 * Names one configuration flag by its full key and by the shorter key used for remote lookup.
 */
package unnamed;

public final class SessionsMaxDurationFlag extends FlagDefinition {
    public static SessionsMaxDurationFlag instance;

    @Override
    public final String getFullName() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    public final String getRemoteKey() {
        return "sessions_max_length_minutes";
    }
}
