/*
 * Describes one seat appearance: an icon string, whether labels show, and horizontal and vertical
 * label offsets, all nullable.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerSeatAppearanceConfig(val icon: String?,
                                           val showLabels: Boolean?,
                                           val labelOffsetX: Int?,
                                           val labelOffsetY: Int?)
