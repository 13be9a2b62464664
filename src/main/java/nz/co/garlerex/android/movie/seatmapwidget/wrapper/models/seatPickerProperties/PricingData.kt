/*
 * Groups a tile colour hex string with its list of SeatCategory pricing zones.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class PricingData(
    val tileHexColour: String,
    val pricingZones: List<SeatCategory>
)
