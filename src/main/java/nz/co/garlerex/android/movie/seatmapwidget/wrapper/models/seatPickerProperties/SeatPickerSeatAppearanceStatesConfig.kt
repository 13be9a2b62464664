/*
 * Assigns a separate appearance to each of four seat states: default, selected, unavailable and
 * house. Any of the four may be null.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerSeatAppearanceStatesConfig(val default: SeatPickerSeatAppearanceConfig?,
                                                 val selected: SeatPickerSeatAppearanceConfig?,
                                                 val unavailable: SeatPickerSeatAppearanceConfig?,
                                                 val house: SeatPickerSeatAppearanceConfig?)
