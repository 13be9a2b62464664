/*
 * Controls whether area labels show and their margin; show must be passed, margin defaults to
 * null.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

import androidx.annotation.Keep

@Keep
data class SeatPickerAreaLabelsConfig @JvmOverloads constructor(
    val show: Boolean?,
    val margin: Int? = null,
)
