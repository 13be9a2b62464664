package nz.co.garlerex.android.movie.abc.utils

object SettingsUtils {

    private val appStoreIdPattern = Regex("/id(\\d+)")

    /**
     * The numeric app id in an App Store link such as https://apps.apple.com/app/name/id123456789,
     * or null when the link has none.
     */
    fun appStoreId(appStoreUrl: String?): String? =
        appStoreUrl?.let { appStoreIdPattern.find(it)?.groupValues?.get(1) }
}
