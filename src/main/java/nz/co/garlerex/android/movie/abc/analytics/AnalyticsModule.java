/*
 * A Guice module that binds the analytics services as singletons and picks the implementation for
 * analytics opt-in.
 */
package nz.co.garlerex.android.movie.abc.analytics;

import com.google.inject.AbstractModule;
import com.google.inject.Singleton;

import nz.co.garlerex.android.movie.abc.analytics.optin.AnalyticsOptInService;
import nz.co.garlerex.android.movie.abc.analytics.optin.impl.VistaAnalyticsTrackingOptInHelperImpl;

public class AnalyticsModule extends AbstractModule {

    @Override
    public void configure() {
        bind(FirebaseAnalyticsService.class).in(Singleton.class);
        // The interface is linked to the concrete class, which is bound as a singleton on the line
        // above, so injecting either type gives the same instance.
        bind(IAnalyticsService.class).to(FirebaseAnalyticsService.class).in(Singleton.class);
        bind(AnalyticsOptInService.class).to(VistaAnalyticsTrackingOptInHelperImpl.class).in(Singleton.class);
    }
}
