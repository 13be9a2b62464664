package nz.co.garlerex.android.movie.abc.utils

import android.content.Context

object SystemUIUtils {

    /**
     * The height of the status bar in pixels, 0 where the system does not say.
     */
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
