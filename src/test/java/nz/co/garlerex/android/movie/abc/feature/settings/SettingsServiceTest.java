package nz.co.garlerex.android.movie.abc.feature.settings;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData;
import nz.co.garlerex.android.movie.abc.dataprovider.settings.VistaSettings;
import nz.co.garlerex.android.movie.abc.feature.cinemas.SiteGroupRepository;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository;
import nz.co.garlerex.android.movie.abc.feature.tip.TipsConfigurationsRepository;
import nz.co.garlerex.android.movie.abc.feature.userSessionManager.UserSessionManager;
import nz.co.garlerex.android.movie.abc.models.Cinema;

import org.junit.Test;

import stubserver.BackendTest;
import stubserver.Server;
import stubserver.StartApp;

public class SettingsServiceTest extends BackendTest {

    /** Runs the launch's settings reload, waits until its data is stored (the region is chosen last), then makes the user session. */
    public static void loadLaunchData() {
        inject(CinemaData.class).setData(null);
        inject(CustomerRatingTypeData.class).setData(null);
        inject(SettingsService.class).reloadSettings();
        TerritorySelectionRepository territory = inject(TerritorySelectionRepository.class);
        await(Observable.interval(50, TimeUnit.MILLISECONDS).filter(t -> territory.getSelectedTerritoryIdSync() != null
                && inject(CustomerRatingTypeData.class).hasData()).firstOrError());
        // the launch then makes the user session that later calls carry
        await(inject(UserSessionManager.class).refreshToken());
    }

    /** Replaces the test's server by one that serves the default catalogue changed by the edit, and points the app at it. */
    public static Server serverWith(Server old, Consumer<JsonObject> edit) throws IOException {
        JsonObject catalogue = JsonParser.parseString(Files.readString(Paths.get(Server.DEFAULT_CATALOGUE))).getAsJsonObject();
        edit.accept(catalogue);
        Path file = Files.createTempFile("catalogue", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, catalogue.toString());
        old.stop();
        Server server = Server.start(file.toString(), 0);
        StartApp.prepare(server);
        return server;
    }

    /** A reload at launch stores the server's settings, cinemas, site groups, loyalty settings, rating types and tips. */
    @Test
    public void reloadStoresTheLaunchData() throws Exception {
        loadLaunchData();
        CinemaData cinemaData = inject(CinemaData.class);

        List<Cinema> cinemas = cinemaData.getData();
        assertEquals(3, cinemas.size());
        assertEquals("Harbour Street", cinemaData.getCinemaForId("0001").getName());
        assertEquals(2, inject(SiteGroupRepository.class).getSiteGroupsSync().size());
        assertEquals(12, inject(LoyaltySettingsRepository.class).getLoyaltySettings().getNumOfMonthsBeforePointsExpiry());
        assertEquals(3, inject(CustomerRatingTypeData.class).getData().size());
        assertEquals(1, ((List<?>) first(inject(TipsConfigurationsRepository.class).getTipsConfigurations().subscribeOn(Schedulers.io()))).size());
        assertEquals("203.0.113.133", inject(VistaSettings.class).getClientId());
        assertEquals(6, inject(SettingsRepository.class).getInt("vista_passwordMinLength"));
    }
}
