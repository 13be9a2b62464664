/*
 * Groups the seat picker widget's per-feature settings; only selectionRules is required, while
 * notification, navigation and seats default to new config objects and screen and rowLabels to
 * null.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

import androidx.annotation.Keep

@Keep
data class SeatMapWidgetConfiguration @JvmOverloads constructor(
    val areaLabels: SeatPickerAreaLabelsConfig?,
    val legend: SeatPickerLegendConfig?,
    val selectionRules: SeatPickerSelectionRulesConfig,
    val notification: SeatPickerNotificationConfig? = SeatPickerNotificationConfig(),
    val navigation: SeatPickerNavigationConfig? = SeatPickerNavigationConfig(),
    val seats: SeatPickerSeatsConfig? = SeatPickerSeatsConfig(),
    val screen: SeatPickerScreenConfig? = null,
    val rowLabels: SeatPickerRowLabelsConfig? = null)
