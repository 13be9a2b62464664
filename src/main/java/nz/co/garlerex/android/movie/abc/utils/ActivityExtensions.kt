@file:JvmName("ActivityExtensionsKt")

package nz.co.garlerex.android.movie.abc.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.os.Build

/**
 * Locks a translucent activity to portrait unless rotation is enabled. Android 8.0 refuses a
 * fixed orientation for translucent windows, so there the orientation is left to the activity
 * below.
 */
fun setOrientationForTranslucentWindow(activity: Activity, rotationEnabled: Boolean) {
    activity.requestedOrientation = when {
        rotationEnabled -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        Build.VERSION.SDK_INT == Build.VERSION_CODES.O -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
