package nz.co.garlerex.android.movie.abc.ui.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object OktaUtils {

    /**
     * Whether sign-in goes through Okta; true once the app has set up its Okta client.
     */
    var isOktaEnabled: Boolean = false

    /**
     * Okta sign-in needs the network, so callers check for a connection first.
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
