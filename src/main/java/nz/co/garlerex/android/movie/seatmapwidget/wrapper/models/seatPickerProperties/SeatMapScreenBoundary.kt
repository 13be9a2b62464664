/*
 * The screen's left, right and top positions. No bottom edge is kept.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatMapScreenBoundary(
    val left: Double,
    val right: Double,
    val top: Double
)
