/*
 * Holds only a success flag for loading the seat map.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result

data class SeatMapLoadResult(
    val success: Boolean
)
