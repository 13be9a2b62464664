/*
 * javax.inject Provider whose get returns ProvidedService.getInstance() after
 * ProvisionChecks.checkNotNull has run on it.
 */
package unnamed;

import javax.inject.Provider;

public final class SingletonProvider implements Provider {
    public final ProvidesModule module;

    public SingletonProvider(ProvidesModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        ProvidedService singleton = ProvidedService.getInstance();
        ProvisionChecks.checkNotNull(singleton);
        return singleton;
    }
}
