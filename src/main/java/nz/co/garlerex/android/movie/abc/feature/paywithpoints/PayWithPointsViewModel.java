package nz.co.garlerex.android.movie.abc.feature.paywithpoints;

import java.util.List;

import unnamed.EmptyResult;
import unnamed.FilmDetailsModel2;

/**
 * State and streams for the pay-with-points screen. The controller reads
 * getConcessionsAvailableWithPoints twice and relies on the same items in the same order each
 * time.
 */
public interface PayWithPointsViewModel {

    void checkOut();

    List<PayWithPointsConcessionItem> getConcessionsAvailableWithPoints();

    FilmDetailsModel2<String> getAvailablePointsBalance();

    FilmDetailsModel2<EmptyResult> getCheckOutResult();

    FilmDetailsModel2<Throwable> getCheckOutError();

    FilmDetailsModel2<PayWithPointsState> getState();

    FilmDetailsModel2<Throwable> getToggleError();

    FilmDetailsModel2<String> getOrderTotalCost();

    FilmDetailsModel2<String> getConsumedPointsBalance();

    void init();

    void resetPayWithPointsSelections();

    void toggleItemSelected(String idString);

}
