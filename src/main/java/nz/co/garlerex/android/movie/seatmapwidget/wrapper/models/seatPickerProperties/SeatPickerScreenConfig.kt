/*
 * Holds optional height, margin, bevel offset and position settings for the screen; every field is
 * nullable and has no default.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerScreenConfig(val height: Int?,
                                   val margin: Int?,
                                   val bevelOffset: Int?,
                                   val position: SeatPickerScreenPosition?)
