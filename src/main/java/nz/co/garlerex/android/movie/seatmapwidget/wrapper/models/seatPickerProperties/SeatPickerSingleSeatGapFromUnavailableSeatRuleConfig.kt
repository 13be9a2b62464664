/*
 * Immutable pairing of an enabled flag with its unavailable-seat options, and copy() can change
 * either field on its own.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerSingleSeatGapFromUnavailableSeatRuleConfig(
        val enabled: Boolean,
        val options: SeatPickerSingleSeatGapFromUnavailableSeatRuleConfigOptions
)
