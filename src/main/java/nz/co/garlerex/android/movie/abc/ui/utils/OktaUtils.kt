package nz.co.garlerex.android.movie.abc.ui.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.preference.PreferenceManager

object OktaUtils {

    /**
     * Whether sign-in goes through Okta; true once the app has set up its Okta client.
     */
    var isOktaEnabled: Boolean = false

    /** The setting that holds the sign-in service's (issuer's) address. */
    const val ISSUER_URL_KEY = "okta_issuerUrl"

    /**
     * The sign-in service's address from the settings; the placeholder until one is set, which
     * counts as not configured.
     */
    fun issuerUrl(context: Context): String =
        PreferenceManager.getDefaultSharedPreferences(context).getString(ISSUER_URL_KEY, null) ?: "https://example.com"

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
