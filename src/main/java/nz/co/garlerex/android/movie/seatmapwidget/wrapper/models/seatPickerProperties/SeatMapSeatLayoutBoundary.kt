/*
 * Holds left, right and top edges as doubles; no bottom edge is stored.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatMapSeatLayoutBoundary(
    val left: Double,
    val right:Double,
    val top:Double
)
