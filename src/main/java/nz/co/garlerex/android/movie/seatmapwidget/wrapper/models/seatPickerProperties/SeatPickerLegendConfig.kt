/*
 * Describes the seat-map legend: its items, zonal pricing flag, placement and optional seat size.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerLegendConfig @JvmOverloads constructor(
    val items: List<SeatPickerLegendItemConfig>,
    val isZonalPricing: Boolean,
    val position: String? = if (isZonalPricing) LegendPosition.BOTTOM.toString() else LegendPosition.TOP.toString(),
    val seatSize: Int? = null
)
