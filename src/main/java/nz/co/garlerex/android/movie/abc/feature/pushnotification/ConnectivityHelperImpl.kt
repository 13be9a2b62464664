/*
 * Reports network connectivity by asking the system connectivity service whether an active network
 * exists. As a broadcast receiver for connectivity-change broadcasts, it also passes each change
 * to one listener as a connected or disconnected call. registerService must come first: it stores
 * the context that isConnected() uses and registers the receiver, and until then isConnected()
 * returns false. unregisterService stops broadcasts but keeps the stored context and listener.
 */
package nz.co.garlerex.android.movie.abc.feature.pushnotification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

class ConnectivityHelperImpl : BroadcastReceiver(), ConnectivityHelper {

    override fun isConnected(): Boolean {
        return isConnected(context)
    }

    override fun registerService(context: Context) {
        this.context = context
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        this.context?.registerReceiver(this, filter)
    }

    override fun unregisterService() {
        this.context?.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Replaces the stored context with the one the broadcast brings, so later isConnected()
        // calls use it.
        this.context = context

        if (isConnected(context)) {
            listener?.onConnected()
        } else {
            listener?.onDisconnected()
        }
    }

    override fun setListener(listener: ConnectivityHelper.Listener) {
        this.listener = listener
    }

    override fun clearListener() {
        listener = null
    }

    private fun isConnected(context: Context?): Boolean {
        if (context != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            // Only the presence of an active network is checked, not its state.
            return activeNetwork != null
        }
        return false
    }

    private var context: Context? = null
    private var listener: ConnectivityHelper.Listener? = null
}
