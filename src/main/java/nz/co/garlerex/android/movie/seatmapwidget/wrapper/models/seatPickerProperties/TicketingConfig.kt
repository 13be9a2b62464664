/*
 * A single flag, isSeatFirst, carried to the seat picker inside SeatMapMobileData.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class TicketingConfig(
    val isSeatFirst: Boolean
)
