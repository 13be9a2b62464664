/*
 * A lower and an upper seat-count bound, held as plain ints.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatMapAreaCategorySeatSelectionLimit(
    val min: Int,
    val max: Int
)
