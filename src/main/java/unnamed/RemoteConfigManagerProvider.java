/*
 * Provider whose get returns the RemoteConfigManager from getInstance after passing it to
 * ProvidesChecks.checkNotNull. Each call asks getInstance again rather than caching the result.
 */
package unnamed;

import com.google.firebase.perf.config.RemoteConfigManager;

import javax.inject.Provider;

public final class RemoteConfigManagerProvider implements Provider {

    public final PerformanceModule module;

    @Override
    public final Object get() {
        RemoteConfigManager remoteconfigmanager = RemoteConfigManager.getInstance();
        ProvidesChecks.checkNotNull(remoteconfigmanager);
        return remoteconfigmanager;
    }

    public RemoteConfigManagerProvider(PerformanceModule module) {
        this.module = module;
    }
}
