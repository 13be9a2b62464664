/*
 * Pairs a seat id with its availability status; data-class equality compares both fields.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatMapSeatAvailability(
    val id: String,
    val status: SeatMapSeatAvailabilityStatus
)
