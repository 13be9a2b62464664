package nz.co.garlerex.android.movie.abc.feature.seatswap;

import kotlin.Unit;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapMobileData;
import java.util.List;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapValidationResult;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.SeatMapWidgetViewStatus;
import nz.co.garlerex.android.movie.seatmapwidget.wrapper.models.seatPickerProperties.SeatMapSeat;

/**
 * What a seat map screen and its seat picker exchange: the map to show, requests to validate the
 * selection, and the picker's reports back.
 */
public interface BaseSeatMapViewModel {
    BehaviorSubject<SeatMapMobileData> getSeatMap();

    PublishSubject<Unit> getPerformValidation();

    void seatMapValidationResultReturned(SeatMapValidationResult result);

    void seatStatusUpdated(SeatMapWidgetViewStatus status);

    void selectedSeatsUpdated(List<SeatMapSeat> selectedSeats);
}
