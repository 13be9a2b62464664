/*
 * Groups one SeatAvailabilityColors per seat kind, seven in all: normal, three sofa positions,
 * wheelchair, companion and friend seats.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatTypeColors(
        val normal: SeatAvailabilityColors,
        val sofaLeft: SeatAvailabilityColors,
        val sofaMiddle: SeatAvailabilityColors,
        val sofaRight: SeatAvailabilityColors,
        val wheelchair: SeatAvailabilityColors,
        val companion: SeatAvailabilityColors,
        val friend: SeatAvailabilityColors
)
