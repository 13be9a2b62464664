package nz.co.garlerex.android.movie.abc.feature.seatswap;

import unnamed.FilmDetailsModel2;

/**
 * State and actions of the seat swap screen for one booking, set up through initialise.
 */
public interface SeatSwapViewModel extends BaseSeatMapViewModel {
    FilmDetailsModel2 getButtonText();

    FilmDetailsModel2 getSeatPageStatus();

    FilmDetailsModel2 getSeatSwapEnabled();

    FilmDetailsModel2 getSeatSwapInProgress();

    FilmDetailsModel2 getSeatSwapSuccess();

    FilmDetailsModel2 getSelectedSeatsInformation();

    FilmDetailsModel2 getShowAlert();

    FilmDetailsModel2 getTitle();

    /**
     * Identifies the booking by cinema id and booking id.
     */
    void initialise(String cinemaId, String vistaBookingId, boolean reload);

    void swapSeatsClicked();
}
