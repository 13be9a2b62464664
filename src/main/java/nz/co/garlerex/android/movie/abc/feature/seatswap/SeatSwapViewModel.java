package nz.co.garlerex.android.movie.abc.feature.seatswap;

import io.reactivex.Observable;

/**
 * State and actions of the seat swap screen for one booking, set up through initialise.
 */
public interface SeatSwapViewModel extends BaseSeatMapViewModel {
    Observable getButtonText();

    Observable getSeatPageStatus();

    Observable getSeatSwapEnabled();

    Observable getSeatSwapInProgress();

    Observable getSeatSwapSuccess();

    Observable getSelectedSeatsInformation();

    Observable getShowAlert();

    Observable getTitle();

    /**
     * Identifies the booking by cinema id and booking id.
     */
    void initialise(String cinemaId, String vistaBookingId, boolean reload);

    void swapSeatsClicked();
}
