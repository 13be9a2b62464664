/*
 * Pairs a success flag with an untyped, nullable error value from setting a selected seat.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper

data class SetSelectedSeatResult(
    val success: Boolean,
    val error: Any?
)
