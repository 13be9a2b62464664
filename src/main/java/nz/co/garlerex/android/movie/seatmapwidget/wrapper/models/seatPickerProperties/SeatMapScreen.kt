/*
 * The screen as drawn on the map: an optional label and an optional boundary.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatMapScreen(
    val label: String?,
    val boundary: SeatMapScreenBoundary?
)
