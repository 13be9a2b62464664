/*
 * Checks how VersionStatusServiceImpl picks a version state. It compares the app version with the
 * minimum and recommended versions from the settings, and uses the date the update prompt was last
 * shown. A fixed clock and repositories built with proxies make every case repeatable. Each case
 * builds a new service, calls init with the app version, and reads the first state emitted.
 */
package nz.co.garlerex.android.movie.abc.feature.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.joda.time.DateTime;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Date;

import io.reactivex.Observable;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ApplicationSettings;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.LoginMode;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.MainFlow;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.StartupCinemaSelectionMode;
import nz.co.garlerex.android.movie.abc.feature.settings.SettingsRepository;

public class VersionStatusServiceImplTest {

    /**
     * The clock every service in this class reads, so day gaps such as NOW.minusDays(7) are exact.
     */
    private static final DateTime NOW = new DateTime(2026, 3, 20, 12, 0);
    private static final String STORE_URL = "https://play.example.com/app";

    /**
     * Proxy of the interface: the named method returns the given value, and any other call throws
     * UnsupportedOperationException.
     */
    @SuppressWarnings("unchecked")
    private static <T> T answering(Class<T> type, String method, Object value) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getName().equals(method)) {
                return value;
            }
            throw new UnsupportedOperationException(m.getName());
        });
    }

    /**
     * Builds a service for one case; minimum or recommended may be null when the case does not
     * need them.
     */
    private static Object versionState(String appVersion, String minimum, String recommended, DateTime lastPrompt) {
        ApplicationSettings settings = new ApplicationSettings(minimum, recommended, LoginMode.Disabled.INSTANCE,
                MainFlow.Home.INSTANCE, false, StartupCinemaSelectionMode.Disabled.INSTANCE, STORE_URL, false, false);
        // The third argument is the clock, fixed at NOW.
        VersionStatusServiceImpl service = new VersionStatusServiceImpl(
                answering(SettingsRepository.class, "getSettings", Observable.just(settings)),
                answering(ApplicationDataRepository.class, "getLastUpdatePromptDisplayDate",
                        Observable.just((Date) lastPrompt.toDate())),
                () -> NOW);
        // init gives the service the app version, and must come before getVersionState.
        service.init(appVersion);
        return service.getVersionState().blockingFirst();
    }

    @Test
    public void versionsBelowTheMinimumMustUpdateComparedPartByPart() {
        // 2.9.5 is below 2.10 because 9 < 10 in the second part, even though the text "2.9.5"
        // sorts after "2.10"; so the update is forced and carries the store URL from the settings.
        Object forced = versionState("2.9.5", "2.10", "3.0", NOW.minusDays(30));
        assertTrue(forced instanceof VersionState.ForceAppUpdate);
        assertEquals(STORE_URL, ((VersionState.ForceAppUpdate) forced).getUrl());

        assertSame(VersionState.Ready.INSTANCE, versionState("2.10", "2.9", null, NOW.minusDays(30)));
        // 2.10 and 2.10.0 count as the same version here, so it is not below the minimum and the
        // state is Ready.
        assertSame(VersionState.Ready.INSTANCE, versionState("2.10", "2.10.0", null, NOW.minusDays(30)));
    }

    @Test
    public void anUpdateIsRecommendedAgainOnlyAfterSevenDays() {
        // 3.0.9 is below the recommended 3.1, and the last prompt was 8 days ago, so an update is
        // recommended again.
        assertTrue(versionState("3.0.9", null, "3.1", NOW.minusDays(8)) instanceof VersionState.RecommendAppUpdate);
        // Exactly 7 days since the last prompt is not enough; the gap must be longer than seven
        // days.
        assertSame(VersionState.Ready.INSTANCE, versionState("3.0.9", null, "3.1", NOW.minusDays(7)));
    }
}
