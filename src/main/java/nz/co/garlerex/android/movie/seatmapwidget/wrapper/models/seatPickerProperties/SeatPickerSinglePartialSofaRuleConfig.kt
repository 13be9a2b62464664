/*
 * Immutable pairing of an enabled flag with its MustFillSofaSeatsPartialSelectionRuleOptions, and
 * data-class equality compares both fields.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerSinglePartialSofaRuleConfig(
        val enabled: Boolean,
        val options: MustFillSofaSeatsPartialSelectionRuleOptions
)
