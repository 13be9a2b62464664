package nz.co.garlerex.android.movie.abc.utils

import android.content.Context
import nz.co.garlerex.android.movie.abc.dataprovider.settings.SharedPreferencesUserSettings

object AppLaunchManager {

    private const val KEY_RUN_COUNT = "runCount"

    /**
     * True until the app has counted its first run (the run count the main screen keeps in the
     * user preferences).
     */
    @JvmStatic
    fun isFirstLaunch(context: Context): Boolean =
        context.getSharedPreferences(SharedPreferencesUserSettings.PREF_VISTA, Context.MODE_PRIVATE)
            .getInt(KEY_RUN_COUNT, 0) == 0
}
