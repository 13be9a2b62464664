/*
 * Forwards a task outcome to a RemoteConfigManager: failures go to its static a, successes to its
 * static b.
 */
package unnamed;

import com.google.firebase.perf.config.RemoteConfigManager;

public final class RemoteConfigCallback implements SuccessCallback, ExceptionCallback {
    public final RemoteConfigManager configManager;

    public RemoteConfigCallback(RemoteConfigManager configManager) {
        this.configManager = configManager;
    }

    @Override
    public void onError(Exception error) {
        RemoteConfigManager.a(this.configManager, error);
    }

    @Override
    public void onSuccess(Object value) {
        // The success value must be a Boolean; any other type throws ClassCastException.
        RemoteConfigManager.b(this.configManager, ((Boolean)value));
    }
}
