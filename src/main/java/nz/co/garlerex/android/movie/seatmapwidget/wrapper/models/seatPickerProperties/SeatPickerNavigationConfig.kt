package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

/**
 * Both button sets stay hidden unless a caller explicitly enables them.
 */
data class SeatPickerNavigationConfig(
    val showPanButtons: Boolean = false, // determines the visibility of the pan buttons
    val showZoomButtons: Boolean = false // determines the visibility of the zoom buttons
)
