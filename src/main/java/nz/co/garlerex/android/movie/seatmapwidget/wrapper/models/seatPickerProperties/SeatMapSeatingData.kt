/*
 * Bundles the seating data a seat map is built from; friendSeatIds is the only nullable field, so
 * every other property must be supplied.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

import androidx.annotation.Keep

@Keep
data class SeatMapSeatingData(
    val seatLayout: SeatMapSeatLayout,
    val areaCategories: List<SeatMapAreaCategory>,
    val screen: SeatMapScreen,
    val seatAvailabilities: List<SeatMapSeatAvailability>,
    val reservedSeatIds: List<String>,
    val friendSeatIds: List<String>?,
    val seatSelectionLimits: SeatMapSeatSelectionLimits,
)
