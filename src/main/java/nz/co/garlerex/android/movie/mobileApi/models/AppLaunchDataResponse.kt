package nz.co.garlerex.android.movie.mobileApi.models

/**
 * Everything the app loads at launch in one call: regions, server settings, site groups,
 * cinemas, loyalty settings, rating types and tip options.
 */
data class AppLaunchDataResponse(
    val regions: Array<RegionEntity>?,
    val settings: Array<SettingEntity>?,
    val siteGroups: Array<SiteGroupEntity>?,
    val cinemas: Array<MobileCinema>?,
    val loyaltySettings: LoyaltySettingsMobileApiEntity?,
    val customerRatingTypes: Array<CustomerRatingTypeMobileApiEntity>?,
    val tipsConfigurations: Array<TipsConfigurationEntity>?
)
