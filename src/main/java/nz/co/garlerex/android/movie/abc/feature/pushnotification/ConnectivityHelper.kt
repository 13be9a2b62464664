package nz.co.garlerex.android.movie.abc.feature.pushnotification

import android.content.Context

/**
 * Watches the network connection and tells one listener when it comes and goes.
 */
interface ConnectivityHelper {

    fun isConnected(): Boolean

    fun registerService(context: Context)

    fun unregisterService()

    fun setListener(listener: Listener)

    fun clearListener()

    interface Listener {
        fun onConnected()

        fun onDisconnected()
    }
}
