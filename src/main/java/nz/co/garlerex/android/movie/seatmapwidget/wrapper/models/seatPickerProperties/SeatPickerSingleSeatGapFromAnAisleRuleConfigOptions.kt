/*
 * Holds two flags, and @JvmOverloads gives Java callers a one-argument constructor in which the
 * second flag defaults to true.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerSingleSeatGapFromAnAisleRuleConfigOptions @JvmOverloads constructor(
        val ignoreSelectedSofaSeats: Boolean,
        val allowWhenAllSeatsBetweenTheSeatGapAndAnUnavailableSeatAreSelected: Boolean = true
)
