package nz.co.garlerex.android.movie.abc.alerts

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.google.inject.Singleton
import nz.co.garlerex.android.movie.abc.R

/**
 * Shows simple message alerts, at most one of each AlertType at a time. An alert asked for
 * without a live activity waits, and the next activity to resume shows it.
 */
@Singleton
class AlertManager {

    private val showing = HashMap<AlertType, Dialog>()

    private val waiting = LinkedHashMap<AlertType, Int>()

    fun showAlertDialog(context: Context?, type: AlertType, @StringRes messageId: Int) {
        if (showing[type]?.isShowing == true) {
            return
        }
        val activity = context as? Activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            waiting[type] = messageId
            return
        }
        waiting.remove(type)
        val dialog = AlertDialog.Builder(activity)
            .setMessage(messageId)
            .setPositiveButton(R.string.general_ok, null)
            .create()
        dialog.setOnDismissListener { showing.remove(type) }
        showing[type] = dialog
        dialog.show()
    }

    /**
     * Shows on this activity the alerts that were waiting for one.
     */
    fun resumeWaitingDialog(activity: Activity) {
        val pending = LinkedHashMap(waiting)
        waiting.clear()
        pending.forEach { (type, messageId) -> showAlertDialog(activity, type, messageId) }
    }
}
