package nz.co.garlerex.android.movie.seatmapwidget.wrapper;

import java.util.List;

import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData;

/**
 * The seat picker as the app drives it.
 */
public interface SeatMapWidget {
    /**
     * The handler gets the load result first, then each later change of the selection.
     */
    void loadSeatMap(SeatMapMobileData seatMapMobileData, SeatMapWidgetViewHandler handler);

    /**
     * The outcome of applying the given seat ids arrives through the listener rather than as a
     * return value.
     */
    void setSelectedIds(List<String> selectedSeatIds, OnSeatSelectedResult listener);

    /**
     * Answers through the handler with the verdict and the rules broken.
     */
    void validateSeatSelections(SeatMapWidgetViewValidationHandler handler);

    void show();

    void hide();
}
