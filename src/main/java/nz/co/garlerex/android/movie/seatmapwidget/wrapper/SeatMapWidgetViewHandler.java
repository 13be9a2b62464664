package nz.co.garlerex.android.movie.seatmapwidget.wrapper;

import java.util.List;

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat;

/**
 * Receives the seat picker's reports: whether it loaded, and each change of the selection.
 */
public interface SeatMapWidgetViewHandler {
    void onWidgetStartResult(SeatMapWidgetViewStatus status);

    void onWidgetSeatSelected(List<SeatMapSeat> selectedSeats, SeatMapWidgetViewStatus status);
}
