/*
 * Describes one violated rule as a RuleViolations name plus an optional message.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.RuleViolations

data class SeatMapViolatedSeatSelectionRule(
    val name: RuleViolations,
    val message: String?
)
