/*
 * Holds one flag: whether gaps of several seats between selected seats are allowed.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerGapBetweenSelectedSeatsRuleConfigOptions(
  val allowGapsWithMultipleSeatsBetweenSelectedSeats: Boolean
)
