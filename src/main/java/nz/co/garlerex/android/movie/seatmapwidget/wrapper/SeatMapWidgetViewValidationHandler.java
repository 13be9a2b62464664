/*
 * Receives the outcome of validateSeatSelections: whether the selection passes, and the list of
 * rules it breaks.
 */
package nz.co.garlerex.android.movie.seatmapwidget.wrapper;

import java.util.List;

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.result.SeatMapViolatedSeatSelectionRule;

public interface SeatMapWidgetViewValidationHandler {
    void onWidgetValidated(boolean isValid, List<SeatMapViolatedSeatSelectionRule> violations);
}
