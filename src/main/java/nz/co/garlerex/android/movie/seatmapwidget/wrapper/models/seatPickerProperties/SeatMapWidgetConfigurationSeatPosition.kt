/*
 * Identifies a seat by area, row, column, name or category code; every field is optional and
 * defaults to null.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

import androidx.annotation.Keep

@Keep
data class SeatMapWidgetConfigurationSeatPosition(
    val areaNumber: Int? = null,
    val rowIndex: Int? = null,
    val columnIndex: Int? = null,
    val name: String? = null,
    val areaCategoryCode: String? = null,
)
