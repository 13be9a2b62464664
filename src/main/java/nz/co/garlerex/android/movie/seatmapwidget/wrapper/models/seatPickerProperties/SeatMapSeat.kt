/*
 * Holds one seat's ids, grid position, group ids, labels and type; the seat label may be null, but
 * the row label may not.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatMapSeat(
    val id: String,
    val areaCategoryId: String,
    val position: SeatMapSeatPosition,
    val seatGroupIds: MutableList<String>,
    val label: String?,
    val rowLabel: String,
    val type: SeatMapSeatType
)
