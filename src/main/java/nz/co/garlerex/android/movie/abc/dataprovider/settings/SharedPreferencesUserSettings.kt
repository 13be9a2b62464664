package nz.co.garlerex.android.movie.abc.dataprovider.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import java.util.Date

/**
 * The user's own choices and what the app has already shown, kept in the PREF_VISTA preferences;
 * the analytics opt-in is the settings screen's own checkbox, in the default preferences.
 * Reads and writes need VistaSettings to have its context.
 */
object SharedPreferencesUserSettings {

    const val PREF_VISTA = "nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings"

    private const val KEY_FAVOURITE_CINEMAS = "favouriteCinemas"
    private const val KEY_RUN_COUNT = "runCount"
    private const val KEY_CANCEL_UPGRADE_TIME = "cancelUpgradeTime"
    private const val KEY_OPTED_IN_FOR_ANALYTICS = "vista_pref_send_analytics_feedback_enabled"
    private const val KEY_SHOWN_ANALYTICS_PROMPT = "shownAnalyticsTrackingPromptOnFirstLaunch"
    private const val KEY_NAVIGATED_MAIN_FLOW = "navigatedMainFlow"
    private const val KEY_HAS_SHOWN_FILTER = "hasShownFilter"

    private val preferences: SharedPreferences
        get() = VistaSettings.context.getSharedPreferences(PREF_VISTA, Context.MODE_PRIVATE)

    private val settingsScreenPreferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(VistaSettings.context)

    /**
     * Favourite cinema ids in the order they were added.
     */
    fun getFavouriteCinemas(): List<String> =
        preferences.getString(KEY_FAVOURITE_CINEMAS, null)
            ?.split(',')
            ?.filter { it.isNotEmpty() }
            ?: emptyList()

    fun setFavouriteCinemas(favorites: List<String>) {
        preferences.edit().putString(KEY_FAVOURITE_CINEMAS, favorites.distinct().joinToString(",")).apply()
    }

    fun addFavorite(cinemaId: String) {
        val favourites = getFavouriteCinemas()
        if (cinemaId !in favourites) {
            setFavouriteCinemas(favourites + cinemaId)
        }
    }

    fun removeFavorite(cinemaId: String) {
        setFavouriteCinemas(getFavouriteCinemas() - cinemaId)
    }

    fun getRunCount(): Int = preferences.getInt(KEY_RUN_COUNT, 0)

    fun increaseRunCount() {
        preferences.edit().putInt(KEY_RUN_COUNT, getRunCount() + 1).apply()
    }

    /**
     * When the user last answered an upgrade prompt; the epoch when never.
     */
    fun getCancelUpgradeTime(): Date = Date(preferences.getLong(KEY_CANCEL_UPGRADE_TIME, 0L))

    fun setRespondUpgradeTime(date: Date) {
        preferences.edit().putLong(KEY_CANCEL_UPGRADE_TIME, date.time).apply()
    }

    fun hasOptedInForAnalyticsTracking(): Boolean = settingsScreenPreferences.getBoolean(KEY_OPTED_IN_FOR_ANALYTICS, false)

    fun setHasOptedInForAnalyticsTracking(optedIn: Boolean) {
        settingsScreenPreferences.edit().putBoolean(KEY_OPTED_IN_FOR_ANALYTICS, optedIn).apply()
    }

    fun hasShownAnalyticsTrackingPromptOnFirstLaunch(): Boolean = preferences.getBoolean(KEY_SHOWN_ANALYTICS_PROMPT, false)

    fun setHasShownAnalyticsTrackingPromptOnFirstLaunch(shown: Boolean) {
        preferences.edit().putBoolean(KEY_SHOWN_ANALYTICS_PROMPT, shown).apply()
    }

    /**
     * The main flow the user last went to, or null before the first.
     */
    fun getNavigatedMainFlow(): MainFlow? {
        val rawValue = preferences.getString(KEY_NAVIGATED_MAIN_FLOW, null)
        return listOf(MainFlow.Home.INSTANCE, MainFlow.Movies.INSTANCE, MainFlow.Cinemas.INSTANCE, MainFlow.Food.INSTANCE)
            .firstOrNull { it.rawValue == rawValue }
    }

    fun setNavigatedMainFlow(mainFlow: MainFlow) {
        preferences.edit().putString(KEY_NAVIGATED_MAIN_FLOW, mainFlow.rawValue).apply()
    }

    var hasShownFilter: Boolean
        get() = preferences.getBoolean(KEY_HAS_SHOWN_FILTER, false)
        set(value) {
            preferences.edit().putBoolean(KEY_HAS_SHOWN_FILTER, value).apply()
        }
}
