/*
 * Exposes the seat-swap screen's state as RxJava Observable streams of texts, flags, page status
 * and alert dialogs. It offers two commands: initialise, which takes a cinema id, a booking id and
 * a reload flag, and a swap-button click.
 */
package nz.co.garlerex.android.movie.abc.feature.seatswap;

import nz.co.garlerex.android.movie.abc.feature.dialog.DialogInfo;
import nz.co.garlerex.android.movie.abc.feature.seatmap.SeatMapPageStatus;
import io.reactivex.Observable;

public interface SeatSwapViewModel extends BaseSeatMapViewModel {
    Observable<String> getButtonText();

    Observable<SeatMapPageStatus> getSeatPageStatus();

    Observable<Boolean> getSeatSwapEnabled();

    Observable<Boolean> getSeatSwapInProgress();

    Observable<String> getSeatSwapSuccess();

    Observable<String> getSelectedSeatsInformation();

    Observable<DialogInfo> getShowAlert();

    Observable<String> getTitle();

    void initialise(String cinemaId, String vistaBookingId, boolean reload);

    void swapSeatsClicked();
}
