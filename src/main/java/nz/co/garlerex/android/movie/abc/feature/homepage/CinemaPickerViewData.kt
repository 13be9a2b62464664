package nz.co.garlerex.android.movie.abc.feature.homepage

/**
 * A cinema the watch-now picker offers; isSelected marks the preferred one.
 */
data class CinemaPickerViewData(
    val id: String,
    val name: String,
    val isSelected: Boolean = false
)
