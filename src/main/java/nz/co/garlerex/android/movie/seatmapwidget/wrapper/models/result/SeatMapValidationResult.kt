/*
 * Pairs a boolean status with the list of selection rules that were violated.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result

data class SeatMapValidationResult(
    val status: Boolean,
    val violations: List<SeatMapViolatedSeatSelectionRule>
)
