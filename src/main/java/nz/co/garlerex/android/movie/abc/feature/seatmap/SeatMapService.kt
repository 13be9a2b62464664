/*
 * Declares the seat map checks that turn picker results into dialogs: the message for a broken
 * selection rule, whether the newest selection added a companion or wheelchair seat, and the
 * warnings for those two seat types.
 */
package nz.co.garlerex.android.movie.abc.feature.seatmap

import nz.co.garlerex.android.movie.abc.feature.dialog.DialogInfo
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat

interface SeatMapService {
    fun getSeatingValidationErrorMessage(violations: List<SeatMapViolatedSeatSelectionRule>?): DialogInfo?

    fun isLatestSelectionCompanionSeat(selectedSeats: List<SeatMapSeat>?, previousSeats: List<SeatMapSeat>?): Boolean

    fun isLatestSelectionWheelchairSeatIn(selectedSeats: List<SeatMapSeat>?, previousSeats: List<SeatMapSeat>?): Boolean

    fun getCompanionSeatWarningMessage(): DialogInfo

    fun getWheelchairSeatWarningMessage(): DialogInfo
}
