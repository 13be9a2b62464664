/*
 * Groups five rule configs, none optional: filling sofas, taking the linked wheelchair seat, and
 * leaving no gap between chosen seats, beside an unavailable seat or beside an aisle.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerSelectionRulesConfig(
    val mustFillSofaSeats: SeatPickerSinglePartialSofaRuleConfig,
    val mustSelectAssociatedWheelchairSeat: SeatPickerSeatSelectionRuleConfig,
    val cannotLeaveGapsBetweenSelectedSeats: SeatPickerGapBetweenSelectedSeatsRuleConfig,
    val cannotLeaveSingleSeatGapFromUnavailableSeat: SeatPickerSingleSeatGapFromUnavailableSeatRuleConfig,
    val cannotLeaveSingleSeatGapFromAisle: SeatPickerSingleSeatGapFromAnAisleRuleConfig
)
