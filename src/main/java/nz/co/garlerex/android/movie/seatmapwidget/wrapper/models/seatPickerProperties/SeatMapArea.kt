/*
 * A numbered area of the map, with its category id, an optional label and its seats.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatMapArea(
    val number: Int,
    val areaCategoryId: String,
    val label: String?,
    val seats: MutableList<SeatMapSeat>
)
