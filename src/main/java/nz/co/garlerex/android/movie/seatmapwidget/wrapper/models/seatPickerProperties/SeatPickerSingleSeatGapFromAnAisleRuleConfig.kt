/*
 * Immutable pairing of an enabled flag with its aisle options, and data-class equality compares
 * both fields.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerSingleSeatGapFromAnAisleRuleConfig(
        val enabled: Boolean,
        val options: SeatPickerSingleSeatGapFromAnAisleRuleConfigOptions
)
