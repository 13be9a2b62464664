/*
 * Pairs a required category id with an optional label.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatMapAreaCategory(
    val id: String,
    val label: String?
)
