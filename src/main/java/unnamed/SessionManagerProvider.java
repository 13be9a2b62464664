/*
 * Supplies the Firebase Performance SessionManager singleton through the Provider interface,
 * rejecting a null result.
 */
package unnamed;

import com.google.firebase.perf.session.SessionManager;

import javax.inject.Provider;

public final class SessionManagerProvider implements Provider {

    public final PerformanceModule module;

    public SessionManagerProvider(PerformanceModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Throws if module is null; the module is not otherwise used.
        module.getClass();
        SessionManager sessionManager = SessionManager.getInstance();
        ProvidedChecks.checkNotNull(sessionManager);
        return sessionManager;
    }
}
