/*
 * Turns seat picker results into dialog content using string resources. The companion and
 * wheelchair checks both compare the current selection with the previous one by seat id, so only
 * seats added by the latest change count. Selection-rule errors map each rule to a string, with
 * the three gap rules sharing one message.
 */
package nz.co.garlerex.android.movie.abc.feature.seatmap

import com.google.inject.Inject
import nz.co.garlerex.android.movie.abc.R
import nz.co.garlerex.android.movie.abc.feature.application.StringResources
import nz.co.garlerex.android.movie.abc.feature.dialog.DialogInfo
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.RuleViolations
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeatType

class SeatMapServiceImpl @Inject constructor(
    private val stringResources: StringResources
) : SeatMapService {

    /**
     * The first broken rule is reported; the picker's own message is used when it sends one.
     */
    override fun getSeatingValidationErrorMessage(violations: List<SeatMapViolatedSeatSelectionRule>?): DialogInfo? {
        // A null or empty list gives null, meaning no dialog.
        val violation = violations?.firstOrNull() ?: return null
        // A null or blank picker message falls back to the string mapped for the rule.
        val message = violation.message?.takeIf { it.isNotBlank() } ?: stringResources.getString(messageFor(violation.name))
        return DialogInfo(stringResources.getString(R.string.seat_selection_error_title), message)
    }

    /**
     * For example, previous [A1] and current [A1, A2] with A2 a companion seat gives true; a
     * deselection leaves no new seats and gives false.
     */
    override fun isLatestSelectionCompanionSeat(selectedSeats: List<SeatMapSeat>?, previousSeats: List<SeatMapSeat>?): Boolean =
        newlySelected(selectedSeats, previousSeats).any { it.type == SeatMapSeatType.COMPANION }

    override fun isLatestSelectionWheelchairSeatIn(selectedSeats: List<SeatMapSeat>?, previousSeats: List<SeatMapSeat>?): Boolean =
        newlySelected(selectedSeats, previousSeats).any { it.type == SeatMapSeatType.WHEELCHAIR }

    /**
     * Both warnings have an empty title, unlike the rule error dialog.
     */
    override fun getCompanionSeatWarningMessage() =
        DialogInfo("", stringResources.getString(R.string.seat_selection_companion_seat_warning))

    override fun getWheelchairSeatWarningMessage() =
        DialogInfo("", stringResources.getString(R.string.seat_selection_wheelchair_seat_warning))

    private fun newlySelected(selectedSeats: List<SeatMapSeat>?, previousSeats: List<SeatMapSeat>?): List<SeatMapSeat> {
        // A null previous list counts as empty, so every selected seat is new; a null current list
        // yields no seats.
        val previousIds = previousSeats.orEmpty().map { it.id }.toSet()
        return selectedSeats.orEmpty().filter { it.id !in previousIds }
    }

    /**
     * The when has no else branch, so a new RuleViolations value will not compile until it gets a
     * message here.
     */
    private fun messageFor(rule: RuleViolations): Int = when (rule) {
        RuleViolations.CannotLeaveGapsBetweenSelectedSeats,
        RuleViolations.CannotLeaveSingleSeatGapFromAisle,
        RuleViolations.CannotLeaveSingleSeatGapFromUnavailableSeat -> R.string.seat_selection_single_seat_gap_error
        RuleViolations.MustFillSofaSeats -> R.string.seat_selection_sofa_seats_not_enough_seats
        RuleViolations.MustSelectAssociatedWheelchairSeat -> R.string.seat_selection_companion_needs_wheelchair_error
        RuleViolations.MustRespectSeatSelectionLimits -> R.string.seat_selection_limit_error
    }
}
