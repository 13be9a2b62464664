package nz.co.garlerex.android.movie.abc.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.google.inject.Singleton
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks whether any of the app's activities is started, and tells its listeners when the app
 * as a whole comes to the foreground or goes to the background. A trip to an external app that
 * the app starts itself (goingToExternalApp) is not reported.
 */
@Singleton
class Foreground : Application.ActivityLifecycleCallbacks {

    interface Listener {
        fun onBecameForeground()

        fun onBecameBackground()
    }

    private val listeners = CopyOnWriteArrayList<Listener>()

    private var startedActivities = 0

    private var inExternalApp = false

    private var changingConfigurations = false

    val isForeground: Boolean
        get() = startedActivities > 0

    fun init(application: Application) {
        application.unregisterActivityLifecycleCallbacks(this)
        application.registerActivityLifecycleCallbacks(this)
    }

    fun addListener(listener: Listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    /**
     * Set before the app hands over to another app and comes back, e.g. for a scan, so that
     * leaving and returning are not reported as background and foreground.
     */
    fun goingToExternalApp(going: Boolean) {
        inExternalApp = going
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities == 1) {
            if (inExternalApp) {
                inExternalApp = false
            } else if (!changingConfigurations) {
                listeners.forEach { it.onBecameForeground() }
            }
        }
        changingConfigurations = false
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0) {
            startedActivities--
        }
        changingConfigurations = startedActivities == 0 && activity.isChangingConfigurations
        if (startedActivities == 0 && !activity.isChangingConfigurations && !inExternalApp) {
            listeners.forEach { it.onBecameBackground() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
