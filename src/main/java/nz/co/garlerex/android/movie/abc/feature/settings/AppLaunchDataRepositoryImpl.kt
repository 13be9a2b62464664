/*
 * Builds the app's launch data as one Single<LaunchData> holding territories, per-territory
 * settings, site groups, cinemas, settings JSON, loyalty settings, customer rating types and tips.
 * loadAppLaunchData reads the APP_LAUNCH feature flag and routes to either one combined mobile API
 * request or a legacy path that stores the settings JSON and then zips four separate requests.
 * Both paths drop cinemas listed in connectivitySettings.excludedCinemaIds. Name/value setting
 * arrays become case-insensitive TreeMaps, and region overrides are written over the global
 * settings before conversion to JSON.
 */
package nz.co.garlerex.android.movie.abc.feature.settings

import com.google.gson.JsonObject
import com.google.inject.Inject
import java.util.TreeMap
import nz.co.garlerex.android.movie.abc.dataprovider.settings.ConnectivitySettings
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SettingsMapping
import nz.co.garlerex.android.movie.abc.feature.featuremanager.FeatureManager
import nz.co.garlerex.android.movie.abc.feature.multiterritory.Territory
import nz.co.garlerex.android.movie.abc.maptoDomain
import nz.co.garlerex.android.movie.abc.models.filterByExcludedIds
import nz.co.garlerex.android.movie.abc.service.odata.ODataApi
import nz.co.garlerex.android.movie.abc.utils.Optional
import nz.co.garlerex.android.movie.abc.utils.asOptional
import nz.co.garlerex.android.movie.abc.utils.get
import nz.co.garlerex.android.movie.mobileApi.models.AppLaunchDataRequest
import nz.co.garlerex.android.movie.mobileApi.models.CustomerRatingTypeMobileApiEntity
import nz.co.garlerex.android.movie.mobileApi.models.GetCinemasRequest
import nz.co.garlerex.android.movie.mobileApi.models.MobileCinema
import nz.co.garlerex.android.movie.mobileApi.models.RegionEntity
import nz.co.garlerex.android.movie.mobileApi.models.SettingEntity
import nz.co.garlerex.android.movie.mobileApi.models.SiteGroupEntity
import nz.co.garlerex.android.movie.mobileApi.service.NewMobileApi
import unnamed.CustomerRatingTypeModel
import unnamed.CustomerRatingTypesODataResponse
import unnamed.LoyaltySettingsModel
import unnamed.RatingFeature
import unnamed.TerritorySetting
import nz.co.garlerex.android.movie.mobileApi.models.AppLaunchDataResponse
import io.reactivex.rxkotlin.Singles
import io.reactivex.Single

class AppLaunchDataRepositoryImpl @Inject constructor(
    private val connectivitySettings: ConnectivitySettings,
    private val featureManager: FeatureManager,
    private val newMobileApi: NewMobileApi,
    private val jsonMappers: JsonElementMapper,
    private val settingsApi: SettingsApi,
    private val settingsStorage: SettingsStorage,
    private val oDataApi: ODataApi
) : AppLaunchDataRepository {

    /**
     * Sends a single request authenticated with the connect API token and maps every nullable
     * array in the response to an empty list or empty value, so a partial response still yields
     * LaunchData.
     */
    @Suppress("UNCHECKED_CAST")
    private fun appLaunchApi() = (newMobileApi.getAppLaunchData(AppLaunchDataRequest(connectivitySettings.connectApiToken)) as Single<AppLaunchDataResponse>)
            .map {
                val regions = mapTerritories(it.regions)
                // Each entry merges the global settings with that region's overrides, so it needs
                // both arrays.
                val territoryConfig = mapTerritorySettings(it.regions, it.settings)
                val siteGroups = it.siteGroups?.toList().orEmpty()
                val cinemas = it.cinemas?.map { maptoDomain(it) }.orEmpty()
                        .filterByExcludedIds(connectivitySettings.excludedCinemaIds)
                val settings = mapSettings(it.settings)
                val loyaltySettings = it.loyaltySettings?.let { LoyaltySettingsDomainModel.fromMobileApiModel(it) }
                val customerRatingTypes = it.customerRatingTypes?.mapNotNull { it.toDomainmodel() } ?: listOf()
                val tips = it.tipsConfigurations.orEmpty()
                        .toList()
                LaunchData(regions, territoryConfig, siteGroups, cinemas, settings, loyaltySettings, customerRatingTypes, tips)
            }

    /**
     * On this path territories, territory settings and tips are always empty, and the stored
     * settings JSON is passed through as is instead of going through mapSettings.
     */
    @Suppress("UNCHECKED_CAST")
    private fun legacyApi(): Single<LaunchData> =
            (settingsApi.settings as Single<JsonObject>)
                    .flatMap { settingsMap ->
                        settingsStorage.storeJsonSettings(settingsMap, true)

                        // Each source falls back to an empty value when its request fails
                        val siteGroupsSrc = (oDataApi.siteGroups as Single<List<SiteGroupEntity>>)
                                .onErrorReturn { emptyList() }

                        // Unlike the combined endpoint, this request is keyed by clientId rather
                        // than the connect API token.
                        val cinemasSrc = (newMobileApi.getCinemas(GetCinemasRequest(connectivitySettings.clientId)) as Single<List<MobileCinema>>)
                                .onErrorReturn { emptyList() }

                        // Wrapped in Optional so that a failed request can become Optional.None
                        // instead of an error that would fail the zip.
                        val loyaltySettingsSrc = (oDataApi.loyaltySettings as Single<LoyaltySettingsModel>)
                                .map<Optional<LoyaltySettingsModel>> { it.asOptional() }
                                .onErrorReturn { Optional.None }

                        val customerRatingsSrc = (oDataApi.customerRatingTypes as Single<CustomerRatingTypesODataResponse>)
                                .onErrorReturn { CustomerRatingTypesODataResponse(emptyList()) }

                        val result: (List<SiteGroupEntity>, List<MobileCinema>, Optional<LoyaltySettingsModel>, CustomerRatingTypesODataResponse) -> LaunchData = { siteGroups, cinemas, loyaltySettings, custRatings ->
                            val cinemaDomain = cinemas.map { maptoDomain(it) }.filterByExcludedIds(connectivitySettings.excludedCinemaIds)

                            LaunchData(emptyList(), emptyList(), siteGroups, cinemaDomain,
                                    settingsMap, loyaltySettings.get()?.let { LoyaltySettingsDomainModel.fromApiModel(it) }, custRatings.value, emptyList())
                        }

                        // The zip emits only when all four sources emit; because each recovers
                        // from its own error, one failing request cannot fail the result, but an
                        // error from the settings request itself skips this flatMap and reaches
                        // the caller.
                        Singles.zip(siteGroupsSrc, cinemasSrc, loyaltySettingsSrc, customerRatingsSrc, result)
                    }

    // Uses the combined app launch endpoint when the feature is available, otherwise the legacy endpoints
    override fun loadAppLaunchData(): Single<LaunchData> =
            featureManager.getFeature(FeatureManager.FeatureType.APP_LAUNCH).flatMap { useAppLaunchFeature ->
                if(useAppLaunchFeature) appLaunchApi() else legacyApi()
            }

    /**
     * Converts raw settings through SettingsMapping.DEFAULT and builds JSON only when
     * SettingsUtils.shouldOverrideBuildSettings accepts the raw map; otherwise the result is an
     * empty JsonObject, never null.
     */
    private fun mapSettings(settings: TreeMap<String, String>): JsonObject {
        return SettingsMapping.DEFAULT
                .convertToInternalSettings(settings)
                .let {
                    if (SettingsUtils.shouldOverrideBuildSettings(settings)) {
                        SettingsUtils.convertToJson(it, jsonMappers.mappers)
                    } else {
                        JsonObject()
                    }
                }
    }

    /**
     * A null array is treated as an empty case-insensitive map, which keeps the mapping rules the
     * same as for a real but empty settings list.
     */
    private fun mapSettings(settings: Array<SettingEntity>?): JsonObject =
            mapSettings(settings?.toMap() ?: TreeMap(String.CASE_INSENSITIVE_ORDER))

    /**
     * Regions missing either code or displayName are skipped, and a null array gives an empty
     * list.
     */
    private fun mapTerritories(regions: Array<RegionEntity>?) = regions
            ?.mapNotNull {
                val code = it.code
                val name = it.displayName
                if (code != null && name != null) Territory(code, name) else null
            }.orEmpty()

    /**
     * For example, globals {Theme=dark, Tax=15} with override {theme=light} give {Theme=light,
     * Tax=15}, because the case-insensitive map treats theme and Theme as one key and keeps the
     * first spelling.
     */
    private fun mapTerritorySettings(regions: Array<RegionEntity>?, settings: Array<SettingEntity>?): List<TerritorySetting> {
        return regions
                ?.mapNotNull { regionEntity ->
                    val regionCode = regionEntity.code

                    // A region without a code cannot be matched to a territory, so it yields no
                    // setting.
                    if (regionCode == null) {
                        return@mapNotNull null
                    }

                    val regionSettingsApi = regionEntity.settingOverrides
                    val regionSettingsMap = regionSettingsApi?.toMap() ?: TreeMap(String.CASE_INSENSITIVE_ORDER)
                    // Region overrides take precedence over the global settings
                    val allSettingsMap = (settings?.toMap() ?: TreeMap(String.CASE_INSENSITIVE_ORDER))
                            .apply { regionSettingsMap.entries.forEach { (key, value) -> put(key, value) } }

                    // Settings are kept as a JSON string; when the override check fails it is
                    // "{}".
                    TerritorySetting(regionCode, mapSettings(allSettingsMap).toString())
                }.orEmpty()
    }

    /**
     * Returns null if any of the four fields is null or the rating type is unknown, so the caller's
     * mapNotNull skips it.
     */
    private fun CustomerRatingTypeMobileApiEntity.toDomainmodel(): CustomerRatingTypeModel? {
        val ratingType = this.ratingType ?: return null
        // Matching is by exact, case-sensitive enum constant name, so an unknown or differently
        // cased name returns null.
        val ratingTypeFeature: RatingFeature = RatingFeature.values().firstOrNull { it.name == ratingType } ?: return null

        if (isActive == null) return null
        val isActive = this.isActive

        if (allowScoreRating == null) return null
        val allowScoreRating = this.allowScoreRating

        if (allowComment == null) return null
        val allowComment = this.allowComment

        return CustomerRatingTypeModel().also {
            it.RatingType = ratingTypeFeature
            it.IsActive = isActive
            it.AllowScoreRating = allowScoreRating
            it.AllowComment = allowComment
        }
    }

    /**
     * Entries with a null name or value are skipped, and names that differ only by case share one
     * entry, where the later value wins under the first spelling.
     */
    private fun Array<SettingEntity>.toMap(): TreeMap<String, String> {
        val treeMap = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        forEach {
            val key = it.name
            val value = it.value
            if (key != null && value != null) treeMap[key] = value
        }

        return treeMap
    }
}
