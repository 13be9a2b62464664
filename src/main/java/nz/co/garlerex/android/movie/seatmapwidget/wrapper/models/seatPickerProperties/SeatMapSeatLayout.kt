/*
 * Groups a layout id, its seat and screen boundaries, and its areas; copy() shares the same areas
 * list.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatMapSeatLayout(
    val id: Int,
    val boundary: SeatMapSeatLayoutBoundary,
    val screenBoundary: SeatMapScreenBoundary,
    val areas: MutableList<SeatMapArea>
)
