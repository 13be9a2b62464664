package nz.co.garlerex.android.movie.abc.utils

import nz.co.garlerex.android.movie.abc.dataprovider.settings.UserSettings

object CinemaUtils {

    /**
     * Whether the user has marked the cinema as a favourite.
     */
    @JvmStatic
    fun isFavourite(userSettings: UserSettings, cinemaId: String?): Boolean =
        cinemaId != null && userSettings.favouriteCinemas.orEmpty().contains(cinemaId)
}
