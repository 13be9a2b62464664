/*
 * Web authentication provider that keeps an EventCoordinator and publishes a shared USER_AGENT
 * string.
 */
package unnamed;

import android.os.Build;

public final class WebAuthenticationUi
implements WebAuthProvider {
    public static final String USER_AGENT;
    public final EventCoordinator eventCoordinator;

    public WebAuthenticationUi(EventCoordinator eventCoordinator) {
        Checks.checkParameter(eventCoordinator, "eventCoordinator");
        this.eventCoordinator = eventCoordinator;
    }

    static {
        // USER_AGENT is built once at class load from a fixed prefix, the running SDK_INT (level
        // 33 gives web-authentication-ui/33), a space and a library identifier with a version
        // suffix; the Companion created first is not kept.
        new Companion(null);
        StringBuilder stringBuilder = new StringBuilder("web-authentication-ui/");
        stringBuilder.append(Build.VERSION.SDK_INT);
        stringBuilder.append(" com.okta.webauthenticationui");
        stringBuilder.append("/2.0.0");
        USER_AGENT = stringBuilder.toString();
    }

    public static final class Companion {
        public Companion(ConfigHolder3 configHolder3) {
        }
    }
}
