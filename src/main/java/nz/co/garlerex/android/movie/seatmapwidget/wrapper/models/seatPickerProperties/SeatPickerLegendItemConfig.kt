/*
 * Describes one legend entry: its label, seat type, display-state flags and optional custom icon
 * or class.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerLegendItemConfig @JvmOverloads constructor(
    val label: String,
    val seatType: SeatMapSeatType,
    val showAsUnavailable: Boolean? = false,
    val showAsSelected: Boolean? = false,
    val showAsFriend: Boolean? = false,
    val showAsHouse: Boolean? = false,
    val customIcon: String? = null,
    val customClass: String? = null
)
