/*
 * Carries a single non-null enabled flag for a seat selection rule.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerSeatSelectionRuleConfig(val enabled: Boolean)
