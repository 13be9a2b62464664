/*
 * Carries the seats from a selection as a list of SeatMapSeat values.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat

data class SeatMapSelectSeatResult(
    val seats: List<SeatMapSeat>
)
