/*
 * @JvmOverloads also gives Java callers a constructor taking only fillColor, which leaves
 * labelColor null.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatColors @JvmOverloads constructor(
    val fillColor: String,
    val labelColor: String? = null
)
