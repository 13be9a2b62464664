/*
 * Refreshes app settings. reloadSettings first rebuilds local settings when a new app version is
 * installed, then starts a server fetch. The fetch zips the launch data with the first
 * selected-territory value and fans the result out to the site group, territory, cinema, loyalty,
 * tips, rating-type and settings stores. The isFetching flag is set inside the synchronized fetch
 * method and cleared by either callback on an io thread, so a second fetch cannot start while one
 * is in flight. Both the success and error paths end with emitSettings, so listeners receive
 * settings either way.
 */
package nz.co.garlerex.android.movie.abc.feature.settings;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import javax.inject.Inject;

import nz.co.garlerex.android.movie.abc.dataprovider.data.CinemaData;
import nz.co.garlerex.android.movie.abc.dataprovider.data.CustomerRatingTypeData;
import nz.co.garlerex.android.movie.abc.eventbus.BusInterface;
import nz.co.garlerex.android.movie.abc.eventbus.events.SettingsUpdatedEvent;
import nz.co.garlerex.android.movie.abc.feature.cinemas.SiteGroupRepository;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritoriesRepository;
import nz.co.garlerex.android.movie.abc.feature.multiterritory.TerritorySelectionRepository;
import nz.co.garlerex.android.movie.abc.feature.tip.TipsConfigurationsRepository;
import nz.co.garlerex.android.movie.abc.utils.Optional;
import nz.co.garlerex.android.movie.abc.utils.OptionalKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import timber.log.Timber;
import kotlin.Pair;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.rxkotlin.Singles;
import android.text.TextUtils;
import io.reactivex.rxkotlin.SubscribersKt;
import kotlin.Unit;

public final class SettingsServiceImpl implements SettingsService {
    private final SettingsRepository settingsRepository;
    private final AppLaunchDataRepository appLaunchDataRepository;
    private final BusInterface bus;
    private final CinemaData cinemaData;
    private final LoyaltySettingsRepository loyaltySettingsRepository;
    private final SiteGroupRepository siteGroupRepository;
    private final TerritoriesRepository territoriesRepository;
    private final TipsConfigurationsRepository tipsConfigurationsRepository;
    private final CustomerRatingTypeData customerRatingTypeData;
    private final TerritorySettingRepository territorySettingRepository;
    private final TerritorySelectionRepository territorySelectionRepository;

    /**
     * Volatile because it is read and set under the lock of fetchSettingsFromServer but cleared
     * from io-thread callbacks that run outside that lock.
     */
    private volatile boolean isFetching;

    @Inject
    public SettingsServiceImpl(
            SettingsRepository settingsRepository,
            AppLaunchDataRepository appLaunchDataRepository,
            BusInterface bus, CinemaData cinemaData,
            LoyaltySettingsRepository loyaltySettingsRepository,
            SiteGroupRepository siteGroupRepository,
            TerritoriesRepository territoriesRepository,
            TipsConfigurationsRepository tipsConfigurationsRepository,
            CustomerRatingTypeData customerRatingTypeData,
            TerritorySettingRepository territorySettingRepository,
            TerritorySelectionRepository territorySelectionRepository) {
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
        Intrinsics.checkNotNullParameter(appLaunchDataRepository, "appLaunchDataRepository");
        Intrinsics.checkNotNullParameter(bus, "bus");
        Intrinsics.checkNotNullParameter(cinemaData, "cinemaData");
        Intrinsics.checkNotNullParameter(loyaltySettingsRepository, "loyaltySettingsRepository");
        Intrinsics.checkNotNullParameter(siteGroupRepository, "siteGroupRepository");
        Intrinsics.checkNotNullParameter(territoriesRepository, "territoriesRepository");
        Intrinsics.checkNotNullParameter(tipsConfigurationsRepository, "tipsConfigurationsRepository");
        Intrinsics.checkNotNullParameter(customerRatingTypeData, "customerRatingTypeData");
        Intrinsics.checkNotNullParameter(territorySettingRepository, "territorySettingRepository");
        Intrinsics.checkNotNullParameter(territorySelectionRepository, "territorySelectionRepository");
        this.settingsRepository = settingsRepository;
        this.appLaunchDataRepository = appLaunchDataRepository;
        this.bus = bus;
        this.cinemaData = cinemaData;
        this.loyaltySettingsRepository = loyaltySettingsRepository;
        this.siteGroupRepository = siteGroupRepository;
        this.territoriesRepository = territoriesRepository;
        this.tipsConfigurationsRepository = tipsConfigurationsRepository;
        this.customerRatingTypeData = customerRatingTypeData;
        this.territorySettingRepository = territorySettingRepository;
        this.territorySelectionRepository = territorySelectionRepository;
    }

    // Loads the launch data together with the selected territory and stores everything it contains.
    private final synchronized void fetchSettingsFromServer() {
        // A call made while a fetch is still running is dropped, not queued.
        if (!isFetching) {
            isFetching = true;
            // zip succeeds only when both sources succeed. firstOrError takes just the current
            // territory selection and fails if that source completes empty. A failure from either
            // source goes to the error callback.
            SubscribersKt.subscribeBy(Singles.INSTANCE.zip(appLaunchDataRepository.loadAppLaunchData(), territorySelectionRepository.getSelectedTerritoryId().firstOrError())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io()),
                    error -> {
                        // On failure the stored settings are still emitted, and the flag is
                        // cleared so that a later reload can fetch again.
                        Timber.e(error);
                        settingsRepository.emitSettings();
                        isFetching = false;
                        return Unit.INSTANCE;
                    },
                    result -> {
                        Pair pair = (Pair) result;
                        LaunchData data = (LaunchData) pair.component1();
                        Optional optional = (Optional) pair.component2();
                        // Every store is written before emitSettings runs at the end of this
                        // callback.
                        siteGroupRepository.saveSiteGroups(data.getSiteGroups());
                        territorySettingRepository.storeJsonTerritorySettings(data.getTerritorySettings());
                        cinemaData.setData(data.getCinemas());
                        LoyaltySettingsDomainModel loyaltySettings = data.getLoyaltySettings();
                        // A missing loyalty block leaves whatever loyalty settings were stored
                        // before untouched.
                        if (loyaltySettings != null) {
                            loyaltySettingsRepository.setLoyaltySettings(loyaltySettings);
                        }
                        territoriesRepository.save(data.getTerritories());
                        tipsConfigurationsRepository.saveTipsConfigurations(data.getTipsConfigurations());
                        customerRatingTypeData.setData(data.getCustomerRatingTypes());
                        settingsRepository.storeJsonSettings(data.getSettings(), true);
                        // With only one territory it is used directly, otherwise the stored selection applies
                        String territoryId;
                        // Example: with one territory in the launch data, that territory's id is
                        // used even if no selection is stored. With zero or two or more
                        // territories, the id is unwrapped from the stored selection.
                        if (data.getTerritories().size() == 1) {
                            territoryId = CollectionsKt.first(data.getTerritories()).getId();
                        } else {
                            Intrinsics.checkNotNull(optional);
                            territoryId = (String) OptionalKt.get(optional);
                        }
                        // The territory is saved and its settings applied only when an id was
                        // resolved.
                        if (territoryId != null) {
                            territorySelectionRepository.saveTerritory(territoryId);
                            territorySettingRepository.useSettingsForTerritory(territoryId);
                        }
                        settingsRepository.emitSettings();
                        isFetching = false;
                        return Unit.INSTANCE;
                    });
        }
    }

    @Override 
    public final void reloadSettings() {
        // Upgrade path: defaults are reloaded, and the locally stored settings string is parsed,
        // migrated and stored again before any server fetch.
        if (settingsRepository.newVersionInstalled()) {
            settingsRepository.loadDefaults();
            String settingsDataStr = settingsRepository.getLocalSettings();
            // An empty stored string returns here. That skips the server fetch, emitSettings and
            // the key listener registration.
            if (TextUtils.isEmpty(settingsDataStr)) return;
            // Parsing or getAsJsonObject throws when the stored string is not a JSON object, and
            // the exception propagates out of reloadSettings.
            JsonObject settings = new JsonParser().parse(settingsDataStr).getAsJsonObject();
            settingsRepository.migrate();
            // The version is recorded and SettingsUpdatedEvent posted only when storeJsonSettings
            // returns true.
            if (settingsRepository.storeJsonSettings(settings)) { settingsRepository.setCurrentVersion(1502401407);
                bus.post(new SettingsUpdatedEvent(null));  }
        }
        if (allowSettingsFromServer()) {
            fetchSettingsFromServer();
        } else {
            settingsRepository.emitSettings();
        }
        // Reached on every call that does not return early at the empty-settings check.
        settingsRepository.registerKeyChangeListener();
    }

    private final boolean allowSettingsFromServer() {
        return true;
    }
}
