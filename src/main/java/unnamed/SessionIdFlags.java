/*
 * Defines a boolean measurement flag for client session ids, defaulting to true, built once at
 * class load from the default client with defaults and overrides applied.
 */
package unnamed;

public final class SessionIdFlags implements SessionIdFlagSource {
    public static final GlobalParams clientSessionIdEnabled;

    static {
        clientSessionIdEnabled =
                new ParamsBuilder(ClientProvider.defaultClient()).withDefaults().withOverrides().booleanFlag("measurement.sessionid.enable_client_session_id", true);
    }
}
