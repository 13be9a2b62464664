/*
 * Flag definition that reports a fixed flag name. instance holds a shared object once it is
 * assigned.
 */
package unnamed;

public final class TraceEventCountProvider extends FlagDefinition {
    public static TraceEventCountProvider instance;

    @Override // unnamed.FlagDefinition
    public final String getName() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }
}
