package nz.co.garlerex.android.movie.abc.dataprovider.settings

import android.content.Context

/**
 * The versionName of the running app, for Kotlin callers.
 */
fun getCurrentVersion(context: Context): String = AppSettingsUtilKt.getCurrentVersion(context)
