package nz.co.garlerex.android.movie.abc.feature.homepage

/**
 * A heading of the watch-now picker with the cinemas listed under it.
 */
data class CinemaPickerSiteGroupViewData(
    val name: String,
    val cinemas: List<CinemaPickerViewData>
)
