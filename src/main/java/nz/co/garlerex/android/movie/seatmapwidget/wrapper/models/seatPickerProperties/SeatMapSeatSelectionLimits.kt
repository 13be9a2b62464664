/*
 * Holds overall minimum and maximum seat counts plus an optional map of per-area-category limits
 * keyed by string; the map may be null.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatMapSeatSelectionLimits(
    val min: Int,
    val max: Int,
    val limitsPerAreaCategory: MutableMap<String, SeatMapAreaCategorySeatSelectionLimit>?
)
