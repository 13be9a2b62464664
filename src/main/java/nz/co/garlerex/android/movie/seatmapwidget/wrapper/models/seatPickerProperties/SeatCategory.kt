/*
 * Describes a seat category by strings and ticket codes; price is the only var and may be null, so
 * it can be set after construction.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatCategory(
    val iconID: String,
    val areaCategoryHOPK: String,
    val areaName: String,
    val areaDescription: String,
    val accentHexColour: String,
    val ticketCodes: List<String>,
    var price: Double?
)
