package nz.co.garlerex.android.movie.abc.utils

import android.app.Activity
import android.view.WindowManager
import nz.co.garlerex.android.movie.abc.interfaces.ITouchEnabler

/**
 * Blocks touch input on a screen while its progress button shows work in progress.
 */
object StatefulProgressButtonUtils {

    /**
     * An activity that is an ITouchEnabler decides itself; any other gets its window made
     * untouchable or touchable again.
     */
    @JvmStatic
    fun setWindowTouchEnabled(activity: Activity?, enabled: Boolean) {
        when (activity) {
            null -> Unit
            is ITouchEnabler -> activity.setTouchEnabled(enabled)
            else -> if (enabled) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            } else {
                activity.window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }
}
