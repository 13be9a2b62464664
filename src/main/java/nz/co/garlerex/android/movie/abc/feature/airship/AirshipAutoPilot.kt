package nz.co.garlerex.android.movie.abc.feature.airship

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.UAirship
import com.urbanairship.d
import com.urbanairship.push.PushMessage
import java.util.Arrays
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.VistaApplication
import unnamed.DispatchAction
import unnamed.NotificationChannelFactory
import unnamed.NotificationChannelSupport
import unnamed.io3
import unnamed.kp2
import unnamed.qk4
import unnamed.xk

class AirshipAutoPilot : Autopilot() {

    /**
     * Builds the Airship options at startup.
     */
    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        val builder = AirshipConfigOptions.a()
        builder.a = "YOUR_AIRSHIP_APP_KEY"
        builder.b = "YOUR_AIRSHIP_APP_SECRET"
        builder.H = "EU"
        builder.A = ContextCompat.getColor(context, R.color.accent)
        builder.y = R.drawable.push_icon
        builder.C = "com.urbanairship.default"
        builder.k = Arrays.asList("*")
        builder.o = true
        // The channel set last is the one used
        builder.C = "channel2501"
        return builder.b()
    }

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)
        // User notifications are switched on every time Airship becomes ready.
        setNotificationsEnabled(true)
        // Pauses in-app automation
        val automation = kp2.a.a()
        // Locks the same object as setInAutomationPaused, so the two updates never interleave.
        synchronized(automation) {
            automation.c.o("com.urbanairship.iam.paused", true)
            val pausedState = automation.a.n
            do {
                val current = pausedState.value
            } while (!pausedState.i(current, true))
        }
        // Every string passed to this check is answered with true.
        io3.f().g = { _: String -> true }
        airship.h.r.add { _: PushMessage, _: Boolean -> }
        airship.h.A.c.add { status: qk4 ->
            if (status.a && status.b && status.c && status.d) {
                VistaApplication.notifyAirshipReady()
            }
        }
        createNotificationChannel(UAirship.getApplicationContext())
    }

    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= 26) {
            val channelId: String = context.getString(R.string.default_notification_channel_id)
            val channelTitle: String = context.getString(R.string.default_notification_channel_id)

            NotificationChannelSupport.prepare()
            val defaultChannel: NotificationChannel = NotificationChannelFactory.create(channelId, channelTitle)

            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            notificationManager.createNotificationChannel(defaultChannel)
        }
    }

    companion object {

        fun setNotificationsEnabled(enabled: Boolean) {
            val pushManager = UAirship.h().h
            // The stored flag defaults to false. The store, dispatch and refresh run only when the
            // requested value differs from it.
            if (pushManager.k.b("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", false) != enabled) {
                val dataStore = pushManager.k
                dataStore.o("com.urbanairship.push.USER_NOTIFICATIONS_ENABLED", enabled)
                val handler = pushManager.v
                if (enabled) {
                    dataStore.o("com.urbanairship.push.REQUEST_PERMISSION_KEY", true)
                    pushManager.e(DispatchAction(handler, 19))
                } else {
                    handler.e(2)
                }
                pushManager.m()
            }
            // The privacy feature is set on every call, even when the stored flag did not change.
            if (enabled) {
                val privacyManager = UAirship.h().q
                val features = arrayOf(d.b.k)
                val enabledFeatures = privacyManager.b()
                val featureList = xk.o(features)
                privacyManager.f(enabledFeatures.c(d.b.d(featureList)))
            } else {
                UAirship.h().q.a(d.b.k)
            }
        }

        /**
         * Repeats the pause sequence from onAirshipReady with a caller-chosen value.
         */
        fun setInAutomationPaused(`val`: Boolean) {
            val automation = kp2.a.a()
            synchronized(automation) {
                automation.c.o("com.urbanairship.iam.paused", `val`)
                val pausedState = automation.a.n
                do {
                    val current = pausedState.value
                } while (!pausedState.i(current, `val`))
            }
        }
    }
}
