package nz.co.garlerex.android.movie.abc.models

/**
 * The cinemas sorted into their site groups, those in no group, and the user's favourites.
 */
data class CinemaGroupingModel(
    val siteGroups: List<SiteGroup>,
    val cinemasWithoutSiteGroup: List<Cinema>,
    val favouriteCinemas: List<Cinema>
)
