/*
 * Has the same shape as the aisle options but is a separate type, and @JvmOverloads gives Java a
 * one-argument constructor with the second flag defaulting to true.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties

data class SeatPickerSingleSeatGapFromUnavailableSeatRuleConfigOptions @JvmOverloads constructor(
        val ignoreSelectedSofaSeats: Boolean,
        val allowWhenAllSeatsBetweenTheSeatGapAndAnUnavailableSeatAreSelected: Boolean = true
)
