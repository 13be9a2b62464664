/*
 * Configures Airship at takeoff and sets up push once Airship is ready. When ready, it turns push
 * on, pauses in-app automation and registers listeners. Its notification-status listener tells
 * VistaApplication only when user notifications, permission, the push privacy feature and token
 * registration all hold. The companion helpers go through UAirship.shared(), so they need Airship
 * to have taken off. setNotificationsEnabled switches push through both the push manager flag and
 * the privacy manager feature.
 */
package nz.co.garlerex.android.movie.abc.feature.airship

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.content.ContextCompat
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.Autopilot
import com.urbanairship.PrivacyManager
import com.urbanairship.UAirship
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.preferencecenter.PreferenceCenter
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushNotificationStatus
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.VistaApplication

class AirshipAutoPilot : Autopilot() {

    override fun createAirshipConfigOptions(context: Context): AirshipConfigOptions {
        val builder = AirshipConfigOptions.newBuilder()
        builder.setAppKey("YOUR_AIRSHIP_APP_KEY")
        builder.setAppSecret("YOUR_AIRSHIP_APP_SECRET")
        builder.setSite("EU")
        builder.setNotificationAccentColor(ContextCompat.getColor(context, R.color.accent))
        builder.setNotificationIcon(R.drawable.push_icon)
        builder.setNotificationChannel("com.urbanairship.default")
        // The single "*" entry allows any URL.
        builder.setUrlAllowList(arrayOf("*"))
        builder.setInProduction(true)
        // The channel set last is the one used
        builder.setNotificationChannel("channel2501")
        return builder.build()
    }

    override fun onAirshipReady(airship: UAirship) {
        super.onAirshipReady(airship)
        // Turns on both the user-notification flag and the PUSH privacy feature on every start.
        setNotificationsEnabled(true)
        // Pauses in-app automation
        InAppAutomation.shared().setPaused(true)
        // Returning true for every preference center id reports the open as handled by the app.
        PreferenceCenter.shared().setOpenListener { _: String -> true }
        airship.pushManager.addPushListener { _: PushMessage, _: Boolean -> }
        // Called on each status change, so notifyAirshipReady can run more than once.
        airship.pushManager.addNotificationStatusListener { status: PushNotificationStatus ->
            if (status.isUserNotificationsEnabled && status.areNotificationsAllowed() && status.isPushPrivacyFeatureEnabled && status.isPushTokenRegistered) {
                VistaApplication.notifyAirshipReady()
            }
        }
        createNotificationChannel(UAirship.getApplicationContext())
    }

    private fun createNotificationChannel(context: Context) {
        // Notification channels exist only from API 26, so older devices skip this.
        if (Build.VERSION.SDK_INT >= 26) {
            val channelId: String = context.getString(R.string.default_notification_channel_id)
            // The channel is named after the app's label.
            val channelTitle: String = context.applicationInfo.loadLabel(context.packageManager).toString()

            val defaultChannel = NotificationChannel(channelId, channelTitle, NotificationManager.IMPORTANCE_DEFAULT)

            val notificationManager: NotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Re-creating a channel with an existing id on each launch keeps the user's settings
            // for that channel.
            notificationManager.createNotificationChannel(defaultChannel)
        }
    }

    companion object {

        fun setNotificationsEnabled(enabled: Boolean) {
            val pushManager = UAirship.shared().pushManager
            // The flag is written only when it differs from the current value.
            if (pushManager.userNotificationsEnabled != enabled) {
                pushManager.userNotificationsEnabled = enabled
            }
            if (enabled) {
                UAirship.shared().privacyManager.enable(PrivacyManager.Feature.PUSH)
            } else {
                UAirship.shared().privacyManager.disable(PrivacyManager.Feature.PUSH)
            }
        }

        /**
         * Passing true pauses in-app automation and false resumes it.
         */
        fun setInAutomationPaused(`val`: Boolean) {
            InAppAutomation.shared().setPaused(`val`)
        }
    }
}
