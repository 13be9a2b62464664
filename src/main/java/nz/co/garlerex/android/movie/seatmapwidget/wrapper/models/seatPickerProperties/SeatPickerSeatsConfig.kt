/*
 * Seat display settings. showSeatNumbers is the only field that start can change after
 * construction; appearance stays as built.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerSeatsConfig(
    var showSeatNumbers: Boolean = false,
    val appearance: SeatPickerSeatAppearanceStatesConfig? = null
) {
    fun start(showSeatNumbers: Boolean) {
        this.showSeatNumbers = showSeatNumbers
    }
}
