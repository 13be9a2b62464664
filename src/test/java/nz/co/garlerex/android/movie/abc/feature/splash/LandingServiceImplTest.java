/*
 * Checks which main page the app opens on: the last page visited, or the configured one when there
 * is none or the settings enforce it. The helper builds settings and a repository on the fly, then
 * reads the first value that LandingServiceImpl emits.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.lang.reflect.Proxy;

import io.reactivex.Observable;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.StartupCinemaSelectionMode;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;

public class LandingServiceImplTest {

    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, String method, Object value) {
        // A dynamic proxy of the interface: the one named method returns the given value, and any
        // other call throws, so the test fails loudly if the service uses something unexpected.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getName().equals(method)) {
                return value;
            }
            throw new UnsupportedOperationException(m.getName());
        });
    }

    /**
     * Only the configured flow and the enforced flag vary; the other settings are fixed, and the
     * repository returns the given last-visited flow.
     */
    private static Object landing(boolean enforced, MainFlow configured, MainFlow lastNavigated) {
        ApplicationSettings settings = new ApplicationSettings(null, null, LoginMode.Disabled.INSTANCE, configured,
                enforced, StartupCinemaSelectionMode.Disabled.INSTANCE, null, false, false);
        LandingServiceImpl service = new LandingServiceImpl(
                answering(SettingsRepository.class, "getSettings", Observable.just(settings)),
                answering(ApplicationDataRepository.class, "getLastNavigateMainFlow", lastNavigated));
        // blockingFirst waits for the first emitted flow and returns it.
        return service.getMainFlowObservable().blockingFirst();
    }

    @Test
    public void theAppOpensOnTheLastVisitedPageUnlessTheConfiguredOneIsEnforced() {
        // Not enforced and a last page known, so the last page (Movies) wins over the configured
        // Home.
        assertSame(MainFlow.Movies.INSTANCE, landing(false, MainFlow.Home.INSTANCE, MainFlow.Movies.INSTANCE));
        // Not enforced but no last page recorded (null), so the configured Home is used.
        assertSame(MainFlow.Home.INSTANCE, landing(false, MainFlow.Home.INSTANCE, null));
        // Enforced, so Home is used even though Movies was the last page visited.
        assertSame(MainFlow.Home.INSTANCE, landing(true, MainFlow.Home.INSTANCE, MainFlow.Movies.INSTANCE));
    }
}
