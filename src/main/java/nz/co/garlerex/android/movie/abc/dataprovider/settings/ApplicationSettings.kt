package nz.co.garlerex.android.movie.abc.dataprovider.settings

/**
 * The settings that decide the launch of the app, as read at one moment.
 */
data class ApplicationSettings(
    val minimumVersion: String?,
    val minimumRecommendedVersion: String?,
    val loginMode: LoginMode,
    val mainFlow: MainFlow,
    val useMainFlow: Boolean,
    val startupCinemaSelectionMode: StartupCinemaSelectionMode,
    val playStoreURL: String?,
    val enableAnalyticsTracking: Boolean,
    val enableAnalyticsTrackingPromptOnFirstLaunch: Boolean
)
