/*
 * Pairs an on/off switch for the selected-seat gap rule with that rule's options.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerGapBetweenSelectedSeatsRuleConfig(
  val enabled: Boolean,

  val options: SeatPickerGapBetweenSelectedSeatsRuleConfigOptions
)
