/*
 * Holds the single flag allowSinglePartialSofa as options for the sofa partial-selection rule.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class MustFillSofaSeatsPartialSelectionRuleOptions(
    val allowSinglePartialSofa: Boolean,
)
